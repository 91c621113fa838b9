/*
 * Shows a horizontally scrolling row of ball-circle cards inside one discovery list cell. Each
 * bind rebuilds the inner RecyclerView's setup: it clears old decorations, sets a fresh horizontal
 * LinearLayoutManager, and adds a 10dp middle gap and 16dp first and last padding. It then wraps
 * each model in a DiscoveryCirclePresenter and passes the new list to the one adapter this holder
 * keeps.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.discovery_model_circle_vh_layout.*

/**
 *
 * 类描述：球圈列表（横向滚动）
 */

class DiscoveryModelCircleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryCircleListPresenter>(
    context, parent, R.layout.discovery_model_circle_vh_layout
) {

    // Created once per holder and reattached on every bind; only its data list changes between
    // binds.
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(item: DiscoveryCircleListPresenter?, position: Int) {
        // 清除旧的 ItemDecoration
        val itemDecorationCount = discoveryModelCircleList.itemDecorationCount
        if (itemDecorationCount > 0) {
            for (i in 0 until itemDecorationCount) {
                // Index 0 is removed on each pass because the remaining decorations shift down
                // after every removal. Removing at i would skip entries and run past the shrinking
                // count. For example, with 2 decorations it removes 0, then the new 0. Without
                // this clearing, each rebind would stack another gap and padding pair.
                discoveryModelCircleList.removeItemDecorationAt(0)
            }
        }

        // 设置 LinearLayoutManager
        discoveryModelCircleList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        // 添加 ItemDecoration
        discoveryModelCircleList.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(10f),
                true,
                -1
            )
        )
        discoveryModelCircleList.addItemDecoration(
            RvHorizontalFirstEndPadding(
                DpiUtil.dp2px(16f)
            )
        )

        // 设置 Adapter
        discoveryModelCircleList.adapter = mAdapter

        // 转换数据并设置到 Adapter
        val presenterList = ArrayList<DiscoveryCirclePresenter>()
        // A null presenter or null list leaves presenterList empty, so the adapter is still given
        // a list, just an empty one.
        item?.itemData?.let { dataList ->
            dataList.forEach { model ->
                presenterList.add(DiscoveryCirclePresenter(model))
            }
        }
        mAdapter.setDataList(presenterList)
    }
}
