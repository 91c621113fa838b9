/*
 * Carries the ad list for a banner row in the detail list; the base class gets null item data, and
 * the annotation names GoodsDetailBannerVh.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.ads.CommonAdsResp

@RenderedViewHolder(GoodsDetailBannerVh::class)
class GoodsDetailBannerPresenter : BasePresenter<Any>(null) {
    var adsList: List<CommonAdsResp>? = null
}
