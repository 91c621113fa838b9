/*
 * Renders the specs row as a nested vertical list of name/value lines. Each bind scans the
 * presenter's SpecsBean list for five known names and keeps the value of the last match for each
 * name. It then always pushes exactly five GoodsDetailSpecsItemPresenter rows, in a fixed order,
 * to the inner adapter.
 */
package com.cynoria.modules.shop.business.detail.contract

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R

class GoodsDetailSpecsVh(val context: Context, parent: ViewGroup) : BaseVh<GoodsDetailSpecsPresenter>(context, parent, R.layout.goods_detail_recycler_vh_layout) {
    /**
     * One adapter per holder, reused across binds; each bind hands it a newly built list.
     */
    private val mAdapter = CommonRenderAdapter()
    init {
        containerView!!.findViewById<RecyclerView>(R.id.specsRecycle).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // Adds an RvMiddleItemGap of 0.5 dp converted to pixels, using the color #eeeeee.
            addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(0.5f), false, Color.parseColor("#eeeeee")))
        }
    }

    override fun onBind(item: GoodsDetailSpecsPresenter?, position: Int) {
        val list = ArrayList<Any>()
        // Each field defaults to two en dashes. The default shows when the item, its list, a
        // matching name or that entry's value is null or missing.
        var commodityModel = "\u2013\u2013"
        var commodityBrand = "\u2013\u2013"
        var commodityPrice = "\u2013\u2013"
        var commodityColor = "\u2013\u2013"
        var commercialPayment = "\u2013\u2013"
        if (item != null) {
            val data = item.itemData
            if (data != null) {
                data.forEach {
                    // Names outside the five are ignored. A repeated name overwrites the earlier
                    // value, so the last one wins.
                    when (it.name) {
                        "商品类型" -> {
                            commodityModel = it.value ?: "\u2013\u2013"
                        }
                        "商品品牌" -> {
                            commodityBrand = it.value ?: "\u2013\u2013"
                        }
                        "发售价格" -> {
                            commodityPrice = it.value ?: "\u2013\u2013"
                        }
                        "商品颜色" -> {
                            commodityColor = it.value ?: "\u2013\u2013"
                        }
                        "商品款式" -> {
                            commercialPayment = it.value ?: "\u2013\u2013"
                        }
                    }
                }
            }
        }
        list.add(GoodsDetailSpecsItemPresenter("商品类型", commodityModel))
        list.add(GoodsDetailSpecsItemPresenter("商品品牌", commodityBrand))
        // Only the price gets the ¥ prefix, and it is added even to the dash default: a missing
        // price shows ¥ followed by the dashes, while a value of 199 shows ¥199.
        list.add(GoodsDetailSpecsItemPresenter("发售价格", "¥${commodityPrice}"))
        list.add(GoodsDetailSpecsItemPresenter("商品颜色", commodityColor))
        list.add(GoodsDetailSpecsItemPresenter("商品款式", commercialPayment))
        mAdapter.setDataList(list)
    }
}
