/*
 * Describes a spacer row for CommonPlaceHolderVh; a null bgColor or bgHeight makes the holder use
 * its default color or height.
 */
package com.cynoria.modules.businessbase.vhs.empty

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonPlaceHolderVh::class)
class CommonPlaceHolderPresenter(val bgColor: Int? = null, val bgHeight: Int? = null) : BaseSelfRefreshPresenter<Any>(null)
