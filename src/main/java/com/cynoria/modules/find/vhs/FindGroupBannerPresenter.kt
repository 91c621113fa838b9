package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.stx.xhb.androidx.d.a_2

/**
 * Renders through FindGroupBannerVh; the banners are held in a field instead of itemData.
 */
@RenderedViewHolder(FindGroupBannerVh::class)
class FindGroupBannerPresenter : BasePresenter<Any>(null) {
    var banners: List<a_2>? = null
}
