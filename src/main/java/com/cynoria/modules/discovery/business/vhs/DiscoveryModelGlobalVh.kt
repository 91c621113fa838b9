/*
 * Renders a presenter's streak entries as cells in a three-column grid inside one recycler view.
 * Each streak field that is present is wrapped in a GlobalItemPresenter with a fixed tag string.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

class DiscoveryModelGlobalVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<DiscoveryGlobalPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {

    override fun onBind(item: DiscoveryGlobalPresenter?, position: Int) {
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).layoutManager =
            GridLayoutManager(context, 3)

        // A fresh adapter is built on every bind, so earlier cells never carry over. A null item
        // or itemData leaves it empty.
        val mAdapter: BaseSelfRefreshAdapter = CommonSelfRefreshAdapter()
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView).adapter = mAdapter

        item?.itemData?.let {
            val mDataList = ArrayList<GlobalItemPresenter>()
            // Order and tags are fixed, and a null field is skipped rather than leaving a gap.
            // With only streakWin and streakTlOver set, the grid gets cells tagged "1" then "3".
            if (it.streakWin != null) {
                mDataList.add(GlobalItemPresenter(it.streakWin, "1"))
            }
            if (it.streakAsWin != null) {
                mDataList.add(GlobalItemPresenter(it.streakAsWin, "2"))
            }
            if (it.streakTlOver != null) {
                mDataList.add(GlobalItemPresenter(it.streakTlOver, "3"))
            }
            mAdapter.setDataList(mDataList)
        }
    }
}
