/*
 * Binds one subscription option card by copying title, period, price, unit and description from
 * the entity. It then styles the card background, the title badge and two text colors by whether
 * checked is 1. Tapping an unselected card passes its pay_pid and pay_lid to the presenter's
 * callback.
 */
package com.cynoria.modules.mine.business.vip.vhs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_vip_subscribe_layout.*

class VipSubscribeItemVh(val context: Context,
                         parent: ViewGroup) : BaseVh<VipSubscribeItemPresenter>(context,parent,R.layout.item_vip_subscribe_layout) {

    // Resolves a color resource through ContextCompat, using the holder's context.
    @ColorInt
    fun getColor(@ColorRes id: Int): Int{
        return ContextCompat.getColor(context, id)
    }

    // Can return null; assigning null as a background clears it.
    fun getDrawable(@DrawableRes id: Int): Drawable?{
        return ContextCompat.getDrawable(context, id)
    }

    // Nothing is bound when the presenter or its itemData is null, so the views keep whatever this
    // recycled holder showed before.
    override fun onBind(data: VipSubscribeItemPresenter?,position: Int) {
        data?.let { presenter ->
            var itemData = presenter.itemData
            itemData?.let {
                vip_type_top_tv.text = it.title
                vip_type_time_tv.text = it.period
                vip_price_tv.text = it.price
                vip_price_unit_tv.text = it.price_unit
                vip_description_tv.text = it.price_desc

                // Any value other than 1, such as 0, gives the unselected style. Both branches set
                // the same five properties, so a recycled view never keeps the look of the other
                // state.
                if(it.checked == 1){
                    vip_selected_img.visibility = View.VISIBLE
                    item_vip_sub_cl.background = getDrawable(R.drawable.common_bg_fef7ed_redius10_s2_e3bd83)
                    vip_type_top_tv.background = getDrawable(R.drawable.common_bg_ebbc73_radius_10_0_10_0)
                    vip_type_top_tv.setTextColor(getColor(R.color.c_white))
                    vip_type_time_tv.setTextColor(getColor(R.color.c_AC7E5D))
                } else {
                    vip_selected_img.visibility = View.GONE
                    item_vip_sub_cl.background = getDrawable(R.drawable.common_bg_white_redius10_s2_eaeaea)
                    vip_type_top_tv.background = getDrawable(R.drawable.common_bg_eaeaea_radius_10_0_10_0)
                    vip_type_top_tv.setTextColor(getColor(R.color.c_666666))
                    vip_type_time_tv.setTextColor(getColor(R.color.c_939393))
                }

                // The check reads the entity's checked value at tap time, not bind time, so a
                // later updateChecked on the same entity is seen. Both ids are forced non-null
                // with !!. A tap on an unselected entry whose pay_pid or pay_lid is null therefore
                // throws NullPointerException.
                item_vip_sub_cl.setIntervalClickListener { _ ->
                    if(it.checked != 1){
                        presenter.callBack.invoke(it.pay_pid!!,it.pay_lid!!)
                    }
                }
            }
        }
    }

}
