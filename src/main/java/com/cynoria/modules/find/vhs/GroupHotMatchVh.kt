/*
 * Renders the hot-match list as a horizontal RecyclerView inside one row. On bind it rebuilds the
 * layout manager and gap decoration, and turns each GroupHotMatchResponse into a
 * GroupHotMatchItemPresenter for the shared adapter. Once per list presenter, it smooth-scrolls to
 * the first upcoming or live match.
 */
package com.cynoria.modules.find.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.find.model.GroupHotMatchResponse
import com.cynoria.modules.find.view.HorizontalLinearSmoothScroller
import kotlinx.android.synthetic.main.group_hot_match_vh_layout.*

class GroupHotMatchVh(val context: Context, parent: ViewGroup) :
    BaseVh<GroupHotMatchListPresenter>(
        context, parent, R.layout.group_hot_match_vh_layout
    ) {

    // Each view holder keeps one adapter, which is reattached and refilled on every bind.
    private var mAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()

    // Targets the first item with status "2" or "1"; each "3" seen before it moves the target to
    // the last index. For example, statuses 3,3,1,2 give 2 and all 3s give size - 1. An empty
    // list, or a match found at index 0, gives 0.
    private fun autoMatchPosition(items: List<GroupHotMatchResponse>) {
        val size = items.size
        var tempPosition = 0
        if (size > 0) {
            for (i in 0 until size) {
                if (items[i].status == "2" || items[i].status == "1") {
                    tempPosition = i
                    break
                } else if (items[i].status == "3") {
                    tempPosition = items.size - 1
                }
            }
        }
        // Index 0 is already in view, so no scroll is started.
        if (tempPosition > 0) {
            group_hot_recycle.smoothScrollToPosition(tempPosition)
        }
    }


    override fun onBind(presenter: GroupHotMatchListPresenter?, position: Int) {
        presenter?.itemData?.let { itemData ->
            group_hot_recycle.clearAllDecoration()
            group_hot_recycle.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            group_hot_recycle.adapter = mAdapter
            group_hot_recycle.addItemDecoration( RvMiddleItemGap(DpiUtil.dp2px(5f), true))
            // Replaces the manager set above. This one sends smoothScrollToPosition through
            // HorizontalLinearSmoothScroller, which is what autoMatchPosition's scroll uses.
            group_hot_recycle.layoutManager = object :
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView, state: RecyclerView.State?, position: Int
                ) {
                    val linearSmoothScroller =
                        HorizontalLinearSmoothScroller(recyclerView.context)
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)

                }
            }


            if (itemData.isNotEmpty()) {
                val list = mutableListOf<GroupHotMatchItemPresenter>()
                val filterData = itemData
                filterData.forEach {
                    list.add(GroupHotMatchItemPresenter(it))
                }
                if (list.isNotEmpty()) {
                    mAdapter.setDataList(list)
                }
                //需要自动滚动一下
                if (!presenter.autoMatched) {
                    // The flag lives on the presenter, so rebinding the same list does not scroll
                    // again, but a new presenter does.
                    autoMatchPosition(itemData)
                    presenter.autoMatched = true
                }
            }
        }
    }

}
