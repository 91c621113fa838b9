package com.cynoria.modules.businessbase.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.header.MaterialHeader

/**
 * The app's Material-style refresh header (the ring of SmartRefreshLayout's MaterialHeader), the base of MRefreshHeader.
 */
open class MRefreshMaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialHeader(context, attrs)
