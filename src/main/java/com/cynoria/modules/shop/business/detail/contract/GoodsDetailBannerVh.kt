/*
 * Binds the presenter's ads list to an XBanner, with one banner page per ad. Each page's image is
 * loaded through a callback that falls back to a placeholder.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadUrlWithDefault
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.stx.xhb.androidx.XBanner
import kotlinx.android.synthetic.main.goods_detail_banner_vh_layout.*

class GoodsDetailBannerVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoodsDetailBannerPresenter>(context, parent, R.layout.goods_detail_banner_vh_layout) {

    override fun onBind(item: GoodsDetailBannerPresenter?, position: Int) {
        val adsList = item?.adsList
        // Without ads, the banner is not touched and keeps any earlier data.
        if (adsList.isNullOrEmpty()) return
        bannerView.setBannerData(R.layout.common_image_banner_layout, adsList)
        // Images are loaded only for ad models that have a non-null image URL; other pages keep
        // their layout's default image.
        bannerView.loadImage { _: XBanner, model: Any?, view, _: Int ->
            if (model is CommonAdsResp) {
                val url = model.imgUrl?.url
                if (url != null) {
                    view.findViewById<WebImageView>(R.id.commonBannerImage).loadUrlWithDefault(url, R.mipmap.banner_holder_one)
                }
            }
        }
    }
}
