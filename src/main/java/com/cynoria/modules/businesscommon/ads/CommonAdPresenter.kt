/*
 * Wraps an ICommonAdsModel ad as a self-refreshing list item drawn by CommonAdItemVh. It carries
 * its scene, an optional aspect ratio string and four margins in pixels. Each factory picks the
 * margins and then calls createPresenter. createPresenter hands back null rather than an item when
 * the ad has no image URL, or when CommonAdsManager's isNotShown returns false for the scene and
 * obitanId.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonAdItemVh::class)
class CommonAdPresenter(model: ICommonAdsModel?, val scene: String?, val dimensionRatio: String?) : BaseSelfRefreshPresenter<ICommonAdsModel>(model){
    var topMargin = 0
    var bottomMargin = 0
    var leftMargin = 0
    var rightMargin = 0

    val adModel = model

    var listener: AdActionListener? = null

    companion object {
        /**
         * 16dp on the left and right and 10dp on the top and bottom, with no ratio.
         * createPresenter takes its margins in the order left, top, right, bottom.
         */
        fun create(model: ICommonAdsModel, scene: String?): CommonAdPresenter? {
            val defMargin = DpiUtil.dp2px(10f)
            val border = DpiUtil.dp2px(16f)

            return createPresenter(model, border, defMargin, border, defMargin, scene, null)
        }

        /** The article page's banners: [createWithRatio]. */
        fun create(model: ICommonAdsModel, scene: String?, dimensionRatio: String): CommonAdPresenter? =
            createWithRatio(model, scene, dimensionRatio)

        /**
         * Same 16dp sides as create, but only 8dp on the top and bottom, and it passes the ratio
         * through.
         */
        fun createWithRatio(model: ICommonAdsModel, scene: String?, dimensionRatio: String): CommonAdPresenter? {
            val border = DpiUtil.dp2px(16f)
            val ys = DpiUtil.dp2px(8f)

            return createPresenter(model, border, ys, border, ys, scene, dimensionRatio)
        }

        fun createPresenter(data: ICommonAdsModel?, leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int,
                                    scene: String?, dimensionRatio: String?): CommonAdPresenter? {
            if (data == null) return null
            if (data.obitanImgUrl() == null) return null

            // Despite its name, shown holds the isNotShown result, so false means no item is
            // built.
            val shown = CommonAdsManager.instanceLazy.isNotShown(scene, data.obitanId())
            if (!shown) return null

            return CommonAdPresenter(data, scene, dimensionRatio).apply {
                this.leftMargin = leftMargin
                this.topMargin = topMargin
                this.bottomMargin = bottomMargin
                this.rightMargin = rightMargin
            }
        }
    }
}
