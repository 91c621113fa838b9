/*
 * Shows one spec as a type and content pair; a null presenter sets both texts to null, which
 * empties them.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goods_detail_specs_item_vh_layout.*

class GoodsDetailSpecsItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoodsDetailSpecsItemPresenter>(context, parent, R.layout.goods_detail_specs_item_vh_layout) {

    override fun onBind(item: GoodsDetailSpecsItemPresenter?, position: Int) {
        specsType.text = item?.name
        specsContent.text = item?.value
    }
}
