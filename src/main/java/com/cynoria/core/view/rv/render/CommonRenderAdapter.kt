package com.cynoria.core.view.rv.render

import com.cynoria.core.view.rv.base.BaseVh

/**
 * The render adapter for direct use: each item's class (through @RenderedViewHolder) or its
 * ViewRenderer chooses the holder.
 */
open class CommonRenderAdapter : BaseRenderAdapter<BaseVh<Any>>()
