/*
 * Adds nothing to MRefreshMaterialHeader; it only forwards context and attrs to it.
 */
package com.cynoria.modules.businessbase.view.refresh

import android.content.Context
import android.util.AttributeSet

class MRefreshHeader@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MRefreshMaterialHeader(context, attrs)
