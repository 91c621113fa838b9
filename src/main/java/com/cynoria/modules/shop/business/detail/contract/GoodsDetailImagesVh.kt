/*
 * Renders the detail images as a nested vertical list with 10dp gaps. The list starts with a title
 * row, followed by one image row per ImagesBean.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.detail.model.ImagesBean
import kotlinx.android.synthetic.main.goods_detail_recycler_vh_layout.*

class GoodsDetailImagesVh(val context: Context, parent: ViewGroup) :
    BaseVh<GoodsDetailImagesPresenter>(context, parent, R.layout.goods_detail_recycler_vh_layout) {

    private val mAdapter = CommonRenderAdapter()

    // The nested list is set up once per view holder, and each bind only swaps the adapter data.
    init {
        specsRecycle.layoutManager = LinearLayoutManager(context)
        specsRecycle.adapter = mAdapter
        specsRecycle.addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(10f), false, 0)
        )
    }

    override fun onBind(item: GoodsDetailImagesPresenter?, position: Int) {
        // A new list is built on every bind, so the nested adapter's previous rows are replaced
        // rather than appended to.
        val showData = arrayListOf<Any>()
        item?.run {
            val list = this.itemData as List<ImagesBean>?
            if (list != null) {
                showData.add(GoodsDetailTitlePresenter("商品详情"))
                list.forEach {
                    showData.add(GoodsDetailImagesItemPresenter(it))
                }
                mAdapter.setDataList(showData)
            }
        }
    }
}
