/*
 * Shows a nested vertical list whose rows are the bound LiveTablePresenter's dataList, rendered
 * through one CommonRenderAdapter per holder.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.view.rv.asInnerRv
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R

class ItemLiveTableVh(val context: Context, parent: ViewGroup) :
    BaseVh<LiveTablePresenter>(context, parent, R.layout.match_basket_detail_live_head_table) {
    /**
     * Created once per holder and kept across binds; each bind replaces its content through
     * setDataList rather than building a new adapter.
     */
    private val mAdapter = CommonRenderAdapter()

    init {
        containerView!!.findViewById<RecyclerView>(R.id.liveBattleList).layoutManager =
            LinearLayoutManager(context)
        containerView!!.findViewById<RecyclerView>(R.id.liveBattleList).adapter = mAdapter
        containerView!!.findViewById<RecyclerView>(R.id.liveBattleList).asInnerRv()
    }

    override fun onBind(data: LiveTablePresenter?, position: Int) {
        // The adapter is attached again on every bind before its data is swapped.
        containerView!!.findViewById<RecyclerView>(R.id.liveBattleList).adapter = mAdapter
        mAdapter.setDataList(data?.dataList)
    }
}
