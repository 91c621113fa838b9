/*
 * Shows a header ad carousel in a list. onBind passes the presenter's banners to the banner view,
 * then sets an image loader and a click listener that act only on CommonAdsResp models. Glide
 * loads each image and uses the same placeholder on error. A click routes the ad's url through
 * SchemeRouter, then records the click with MetaAdTracker.
 */
package com.cynoria.modules.find.vhs

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import kotlinx.android.synthetic.main.find_group_banner.*

class FindGroupBannerVh(val context: Context, parent: ViewGroup) :
    BaseVh<FindGroupBannerPresenter>(context, parent, R.layout.find_group_banner) {
    override fun onBind(item: FindGroupBannerPresenter?, position: Int) {
        val banners = item?.banners
        // A null or empty list returns before the banner view is touched, so the banner view keeps
        // whatever data and listeners an earlier bind gave it.
        if (banners == null || banners.isEmpty()) {
            return
        }
        bannerView.setBannerData(R.layout.common_banner_style_ai, item?.banners!!)
        bannerView.loadImage { banner, model, view, position ->
            if (model is CommonAdsResp) {
                Glide.with(context)
                    .load(model.xBannerUrl)
                    .placeholder(R.mipmap.group_banner_img_holder)
                    .error(R.mipmap.group_banner_img_holder)
                    .centerCrop().into(view.findViewById<WebImageView>(R.id.bannerImg))
            }
        }

        bannerView.setOnItemClickListener { banner, model, view, position ->
            if (model is CommonAdsResp) {
                SchemeRouter.route(context, model.url)
                MetaAdTracker.trackAdClick("元声圈-顶部广告位", model.url, model.content, model.id)
            }
        }

    }

}
