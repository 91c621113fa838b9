/*
 * Binds one goods row from its presenter's GoodsListInfo, showing the image, text fields, prices
 * and express label, and opens the goods detail page on click.
 */
package com.cynoria.modules.shop.business.maintab.vhs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.detail.GoodsDetailActivity

import kotlinx.android.synthetic.main.shop_main_tab_item_layout.*

class ShopMainTabItemVh(var context: Context, parent: ViewGroup) :
    BaseVh<ShopMainTabItemPresenter>(context, parent, R.layout.shop_main_tab_item_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(item: ShopMainTabItemPresenter?, position: Int) {
        // A null presenter or null item data leaves the row unbound.
        item?.itemData?.run {
            shopItemImg.setImageURI(images)
            shopItemName.text = title
            shopItemSpecBase.text = spec_base
            shopItemPrice.text = price
            shopItemOriginalPrice.text = "¥$original_price"
            // OR-ing keeps the existing paint flags and changes nothing when a recycled holder is
            // bound again.
            shopItemOriginalPrice.paintFlags = (shopItemOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)

            // Shown unless express_price parses above zero: null, empty or "0" show it, while "8"
            // hides it.
            shopItemExpressTitle.isVisible =
                !(express_price != null
                        && express_price.isNotEmpty() && express_price.toFloat() > 0)

            itemView.setIntervalClickListener {
                // this@run passes the bound item's id.
                GoodsDetailActivity.launcher.start(context, this@run.id)
            }
        }
    }
}
