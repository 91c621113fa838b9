/*
 * Shows the module grid cell. On every bind it sets a five-column GridLayoutManager on the inner
 * RecyclerView, creates and attaches a new adapter, and fills it with one DiscoveryColumnPresenter
 * per model from the presenter's list.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.discovery_module_column_vh_layout.*

/**
 *
 * 类描述：10大模块
 */

class DiscoveryModelColumnVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryColumnListPresenter>(
    context, parent, R.layout.discovery_module_column_vh_layout
) {

    // Null only until the first bind; after that it holds the adapter made by the latest onBind.
    private var mAdapter: CommonSelfRefreshAdapter? = null

    override fun onBind(item: DiscoveryColumnListPresenter?, position: Int) {
        // 设置 GridLayoutManager（5列）
        discoveryModuleColumnList.layoutManager = GridLayoutManager(context, 5)

        // 创建 Adapter
        mAdapter = CommonSelfRefreshAdapter()
        // A new adapter replaces the previous one on each bind, unlike the circle row, which
        // reuses one.
        discoveryModuleColumnList.adapter = mAdapter

        // 转换数据并设置到 Adapter
        val presenterList = ArrayList<DiscoveryColumnPresenter>()
        item?.itemData?.let { dataList ->
            dataList.forEach { model ->
                presenterList.add(DiscoveryColumnPresenter(model))
            }
        }
        // A null item or null list gives the adapter an empty list. For example, 12 models lay out
        // as rows of 5, 5 and 2.
        mAdapter?.setDataList(presenterList)
    }
}
