/*
 * Holds a nullable list of banner entries for FindGroupBannerVh, passing no item data to the base
 * presenter.
 */
package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.stx.xhb.androidx.entity.BaseBannerInfo

@RenderedViewHolder(FindGroupBannerVh::class)
class FindGroupBannerPresenter : BasePresenter<Any>(null) {
    var banners: List<BaseBannerInfo>? = null
}
