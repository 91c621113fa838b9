/*
 * Lays out a presenter's chart entries in a three-column grid. Each entry of itemData.data is
 * wrapped in a DiscoveryJcChartPresenter for the holder's adapter.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

class DiscoveryModelJcChartVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DiscoveryBottomJcChartPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {

    /**
     * There is one adapter per holder, reused across binds, and each bind replaces its whole data
     * list.
     */
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(item: DiscoveryBottomJcChartPresenter?, position: Int) {
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).layoutManager =
            GridLayoutManager(context, 3)

        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).adapter = mAdapter

        val mDataList = ArrayList<DiscoveryJcChartPresenter>()

        // A null item, itemData or data leaves the list empty, and passing that empty list still
        // clears the grid.
        item?.itemData?.data?.forEach {
            mDataList.add(DiscoveryJcChartPresenter(it))
        }
        mAdapter.setDataList(mDataList)
    }
}
