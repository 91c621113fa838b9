/*
 * Binds the banner presenter to an XBanner: it sets the data, loads each ad image and routes taps.
 * Each bind sets the data again and registers the image loader and the click listener again on the
 * same view. Only entries that are CommonAdsResp get an image or a click action.
 */
package com.cynoria.modules.home.business.maintab.vhs

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadUrlWithDefault
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.stx.xhb.androidx.XBanner

import java.text.SimpleDateFormat

class PageRecBannerVh(context: Context, parent: ViewGroup) :
    BaseVh<PageRecBannerPresenter>(context, parent, R.layout.home_main_page_rec_banner) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd HH:mm")

    /**
     * Kept because routing a tapped ad needs a Context.
     */
    val context: Context

    init {
        this.context = context

    }

    override fun onBind(item: PageRecBannerPresenter?, position: Int) {
        // A null or empty list returns early, so the banner keeps whatever it showed before.
        if (item?.bannerItems.isNullOrEmpty()) {
            return
        }
        containerView!!.findViewById<XBanner>(R.id.bannerView)
            .setBannerData(R.layout.common_banner_style_ai, item?.bannerItems!!)
        containerView!!.findViewById<XBanner>(R.id.bannerView).loadImage { xBanner, model, view, i ->
            if (model is CommonAdsResp) {
                val bannerImg = view.findViewById<WebImageView>(R.id.bannerImg)
                // The cast throws if xBannerUrl is null or is not a String; banner_holder_one is
                // passed as the default image.
                bannerImg.loadUrlWithDefault(model.xBannerUrl as String, R.mipmap.banner_holder_one)
            }
        }
        containerView!!.findViewById<XBanner>(R.id.bannerView)
            .setOnItemClickListener { xBanner, model, view, i ->
                if (model is CommonAdsResp) {
                    // Navigation runs first, and then the click is tracked with the ad's url,
                    // content and id.
                    SchemeRouter.route(context, model.url)
                    MetaAdTracker.trackAdClick("首页-顶部广告位", model.url, model.content, model.id)
                }
            }
    }
}
