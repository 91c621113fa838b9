/*
 * Binds a title row by putting the presenter's title into the goodsDetailTitle TextView.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GoodsDetailTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GoodsDetailTitlePresenter>(context, parent, R.layout.goods_detail_title_vh_layout) {

    override fun onBind(item: GoodsDetailTitlePresenter?, position: Int) {
        // Binding is skipped when the item or its item data is null, which leaves the recycled
        // TextView showing its previous text.
        if (item == null)
            return
        if (item.itemData == null)
            return
        containerView!!.findViewById<TextView>(R.id.goodsDetailTitle).text = item.title
    }
}
