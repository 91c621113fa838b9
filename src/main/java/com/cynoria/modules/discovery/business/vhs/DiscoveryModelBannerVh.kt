/*
 * Binds one banner ad slot in the discovery list: the item data supplies the image URL, and a tap
 * routes to the data's jump URL and then reports an ad click. Nothing is bound when the presenter
 * or its item data is null, so a reused view keeps its earlier image and click handler.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import kotlinx.android.synthetic.main.discovery_model_banner_vh_layout.*

/**
 *
 * 类描述：Banner 广告位
 */

class DiscoveryModelBannerVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryBannerPresenter>(
    context, parent, R.layout.discovery_model_banner_vh_layout
) {

    override fun onBind(item: DiscoveryBannerPresenter?, position: Int) {
        // The click handler captures this bind's bannerData. Routing is called before the ad click
        // is reported, and the report carries the fixed slot label with the same jumpUrl, content
        // and id.
        item?.itemData?.let { bannerData ->
            // 加载 banner 图片
            discoveryModelBanner.setImageURI(bannerData.imgUrl)

            // 设置点击事件
            discoveryModelBanner.setIntervalClickListener {
                // 路由跳转
                SchemeRouter.route(context, bannerData.jumpUrl)

                // 上报广告点击
                MetaAdTracker.trackAdClick(
                    "数据-模型广告位",
                    bannerData.jumpUrl,
                    bannerData.content,
                    bannerData.id
                )
            }
        }
    }
}
