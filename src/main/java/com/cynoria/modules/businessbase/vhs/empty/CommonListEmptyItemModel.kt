/*
 * Defines a marker type with no members; @Keep asks code shrinking to keep it.
 */
package com.cynoria.modules.businessbase.vhs.empty

import androidx.annotation.Keep

@Keep
class CommonListEmptyItemModel
