/*
 * Fills the goods summary: title, base spec, price, struck-through original price and shipping
 * text.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goods_detail_info_vh_layout.*

class GoodsDetailInfoVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoodsDetailInfoPresenter>(context, parent, R.layout.goods_detail_info_vh_layout) {

    override fun onBind(item: GoodsDetailInfoPresenter?, position: Int) {
        item?.run {
            val shopData = this.itemData
            if (shopData != null) {
                shopItemName.text = shopData.title
                shopItemSpecBase.text = shopData.spec_base
                shopItemPrice.text = shopData.price
                shopItemOriginalPrice.text = "¥${shopData.original_price}"
                // The flag is ORed in, so the existing paint flags stay and binding again does not
                // change anything.
                shopItemOriginalPrice.paintFlags =
                    shopItemOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // a positive express price shows its title, otherwise shipping is free
                shopItemExpressTitle.text =
                    if (!shopData.express_price.isNullOrEmpty() && shopData.express_price.toFloat() > 0) shopData.express_title else "包邮"
            }
        }
    }
}
