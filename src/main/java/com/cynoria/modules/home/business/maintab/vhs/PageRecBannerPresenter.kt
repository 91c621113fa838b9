/*
 * Holds no model. Banner entries are assigned to bannerItems after construction, and
 * PageRecBannerVh skips binding while the list is null or empty.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * 首页推荐版块--全部轮播资源
 */
@RenderedViewHolder(PageRecBannerVh::class)
class PageRecBannerPresenter : BasePresenter<Any>(null) {

    var bannerItems: List<BaseBannerInfo>? = null


}
