/*
 * Binds one coupon row in a selection list, showing its image, description and expiry text. A
 * check mark appears when the presenter's selectedId equals this coupon's id. Tapping a usable
 * coupon reports the new choice through the presenter's callback. The row never changes its own
 * check mark; it changes only when the list binds again.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R

class VCouponItemVh(val context: Context, parent: ViewGroup) : BaseVh<CouponPresenter>(context, parent, R.layout.v_coupon_presenter_item_layout) {
    override fun onBind(item: CouponPresenter?, position: Int) {
        item?.also {
            val itemData = it.itemData ?: return
            containerView?.findViewById<WebImageView>(R.id.couponDescImgView)!!.setImageURI(itemData.priceimg)
            containerView?.findViewById<TextView>(R.id.couponTitleView)!!.text = itemData.desc
            containerView?.findViewById<TextView>(R.id.couponTimeView)!!.text = itemData.expireTimeDesc

            // isSelected is computed once per bind and captured by the click listener below.
            val isSelected = item.selectedId == itemData.id
            if (isSelected){
                containerView?.findViewById<ImageView>(R.id.couponSelectedFlag)!!.isVisible = true
            }else{
                containerView?.findViewById<ImageView>(R.id.couponSelectedFlag)!!.isVisible = false
            }

            // 只有 canUse 为 1 的优惠券可以点击选择
            if (itemData.canUse != 1){
                // For a coupon whose canUse is not 1, an empty listener replaces any listener from
                // an earlier bind, so a recycled row cannot fire the previous coupon's callback.
                itemView.setIntervalClickListener {
                }
            }else {
                itemView.setIntervalClickListener {
                    // Tapping the selected coupon sends null to clear the choice; tapping any
                    // other usable coupon sends that coupon.
                    if (isSelected){
                        item.callback(null)
                    }else{
                        item.callback(itemData)
                    }
                }
            }
        }
    }
}
