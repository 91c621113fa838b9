/*
 * Empty open base for response models, which @Keep protects from removal or renaming during
 * shrinking.
 */
package com.cynoria.network.response

import androidx.annotation.Keep

@Keep
open class BaseResponse {
}
