/*
 * Shows a list of records as a two-column grid inside one inner RecyclerView. Each bind wraps
 * every raw record in a DiscoveryUltimateRecordItemPresenter and hands the list to a single
 * adapter that is kept for the life of this holder.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView

/**
 * 成绩列表vh
 */
class DiscoveryModelUltimateRecordVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryUltimateRecordListPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {
    /**
     * Created once per holder and reused across binds. Only its data list changes.
     */
    private var mAdapter = CommonSelfRefreshAdapter()
    override fun onBind(presenter: DiscoveryUltimateRecordListPresenter?, position: Int) {
        // A new GridLayoutManager with 2 spans is assigned on every bind.
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView)
            .layoutManager = GridLayoutManager(context, 2)
        containerView.findViewById<ArenaRecyclerView>(R.id.onlyRecyclerView)
            .adapter = mAdapter
        val datas = arrayListOf<DiscoveryUltimateRecordItemPresenter>()
        // A null presenter or null list leaves datas empty, so the grid shows no items.
        presenter?.itemData?.forEach {
            datas.add(DiscoveryUltimateRecordItemPresenter(it))
        }
        mAdapter.setDataList(datas)
    }
}
