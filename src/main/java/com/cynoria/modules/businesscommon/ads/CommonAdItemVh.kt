/*
 * Binds one ad row from a CommonAdPresenter: padding from the presenter's margins, a row click
 * that routes to the ad's jump URL and notifies the listener, an image with an optional aspect
 * ratio, and a close button. Closing records the item's id in CommonAdsManager under the
 * presenter's scene, so a later isNotShown check for that scene and id returns false.
 */
package com.cynoria.modules.businesscommon.ads

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadCircleOrRect
import kotlinx.android.synthetic.main.business_common_ads_item_vh.*

class CommonAdItemVh(val context: Context, parent: ViewGroup) : BaseVh<CommonAdPresenter>(
    context, parent, R.layout.business_common_ads_item_vh
) {
    override fun onBind(item: CommonAdPresenter?, position: Int) {
        item ?: return
        itemView.setPadding(item.leftMargin, item.topMargin, item.rightMargin, item.bottomMargin)
        itemView.setIntervalClickListener {
            SchemeRouter.route(it.context, item.adModel?.obitanJumpUrl())
            item.listener?.onAdClick()
        }

        val layoutParams = adImg.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is written only when present; otherwise the image keeps whatever ratio its
        // layout params already hold.
        if (item.dimensionRatio.isNullOrEmpty().not()) {
            layoutParams.dimensionRatio = item.dimensionRatio
        }
        adImg.layoutParams = layoutParams

        adImg.loadCircleOrRect(
            item.itemData?.obitanImgUrl()
        )

        adClose.setIntervalClickListener {

            item.listener?.onAdClose(item)
            CommonAdsManager.instance.markShown(item.scene, item.itemData?.obitanId())
            item.removeSelf()
        }
    }
}
