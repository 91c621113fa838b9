/*
 * Shows a horizontally scrolling row of results inside a single list cell. At construction, the
 * layout's predictOverListRv gets a horizontal LinearLayoutManager, one CommonRenderAdapter and
 * its spacing decorations. Each bind then swaps the adapter's data for the presenter's items and
 * hides the inner list when there is nothing to show.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvHorizontalFirstEndPadding
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R

// 赛果选择横向滑动
class PersonDetailPredictResultListVh(val context: Context, parent: ViewGroup):
    BaseVh<PersonPredictListPresenter>(context, parent, R.layout.person_detail_predict_over_item) {

    /**
     * There is one adapter per holder, and it is kept across rebinds, so recycling reuses it
     * instead of building a new one.
     */
    private val mAdapter = CommonRenderAdapter()

    /**
     * Decorations are added once here, because adding them in onBind would stack another padding
     * and gap on every rebind.
     */
    init {
        containerView?.findViewById<RecyclerView>(R.id.predictOverListRv)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        containerView?.findViewById<RecyclerView>(R.id.predictOverListRv)!!.adapter = mAdapter

        // This adds 16dp before the first item and after the last, and 12dp between neighbours.
        containerView?.findViewById<RecyclerView>(R.id.predictOverListRv)!!.addItemDecoration(RvHorizontalFirstEndPadding(DpiUtil.dp2px(16f)))
        containerView?.findViewById<RecyclerView>(R.id.predictOverListRv)!!.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(12f), true))
    }

    override fun onBind(renderData: PersonPredictListPresenter?, position: Int) {
        mAdapter.setDataList(renderData?.items)

        // With null or empty items the list is GONE, so an empty row takes no space.
        containerView?.findViewById<RecyclerView>(R.id.predictOverListRv)!!.visibility = if (renderData?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
