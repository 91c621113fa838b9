/*
 * Holds one CommonSelfRefreshAdapter per fragment. attachAdapter hooks it to a RecyclerView, and
 * showListOrEmpty hands it either the list or a single empty-state item. refreshAllItems asks each
 * match presenter in its data to redraw itself.
 */
package com.cynoria.modules.match.business.soccer.list.pages.base

import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import java.util.Collections

/**
 * 可刷新列表抽象
 *
 */
abstract class ASoccerListBasketPageFragmentNormal : ASoccerListBasketPageFragment() {
    private var adapter: CommonSelfRefreshAdapter? = CommonSelfRefreshAdapter()

    // 绑定适配器
    protected fun attachAdapter(view: RecyclerView?) {
        // A null view is ignored and leaves the adapter unattached.
        if (view == null) return

        view.adapter = adapter
    }

    protected fun getAdapter() = adapter

    /** The schedule page's names of [attachAdapter] and [showListOrEmpty]. */
    protected fun setMatchListRecycler(view: RecyclerView?) = attachAdapter(view)
    protected fun bindDataList(list: List<Any?>?) = showListOrEmpty(list)

    protected open fun showNoMatchEmpty() {
        adapter?.setDataList(Collections.singletonList(
            EmptyStateFactory.createWithMessage(true, "暂无比赛内容～")))
    }

    protected fun showNetErrorEmpty() {
        adapter?.setDataList(Collections.singletonList(
            EmptyStateFactory.createNetErrorEmpty(true)))
    }

    /**
     * 展示列表内容或无赛事空置态
     * @param list 列表内容
     */
    protected open fun showListOrEmpty(list: List<Any?>?) {
        // Null and empty lists both become the no-match placeholder, so this method never passes
        // an empty list to the adapter.
        if (list.isNullOrEmpty()) {
            showNoMatchEmpty()
            return
        }

        adapter?.setDataList(list)
    }

    open fun refreshAllItems() {
        // Does nothing while the inherited isUnSafeState flag is true.
        if (isUnSafeState) return

        // Only MatchSoccerItemPresenter entries are refreshed; headers and empty-state items are
        // left alone.
        adapter?.dataList?.forEach { item ->
            if (item is MatchSoccerItemPresenter) {
                item.refreshSelf()
            }
        }
    }
}
