/*
 * Shows one detail image, taking its URI from the item's images field.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goods_detail_images_item_vh_layout.*

class GoodsDetailImagesItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoodsDetailImagesItemPresenter>(context, parent, R.layout.goods_detail_images_item_vh_layout) {

    override fun onBind(item: GoodsDetailImagesItemPresenter?, position: Int) {
        // A null presenter or item data skips binding, so a recycled view keeps its previous
        // image.
        item?.itemData?.run {
            imagesDetail.setImageURI(this.images)
        }
    }
}
