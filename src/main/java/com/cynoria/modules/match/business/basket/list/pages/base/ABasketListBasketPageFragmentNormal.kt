/*
 * Shows a basketball list page through one self-refreshing adapter. bindRecyclerView attaches the
 * adapter to the view. setListData, showEmptyState and showNetErrorState each replace the
 * adapter's whole data list, and setListData turns null or empty input into a single empty-state
 * row.
 */
package com.cynoria.modules.match.business.basket.list.pages.base

import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import java.util.Collections

abstract class ABasketListBasketPageFragmentNormal : ABasketListBasketPageFragment() {

    protected val adapter : CommonSelfRefreshAdapter? = CommonSelfRefreshAdapter()

    protected fun bindRecyclerView(rv : RecyclerView?) {
        // A null view is ignored, so the adapter stays unattached until a real RecyclerView is
        // passed.
        if(rv == null){
            return
        }
        rv.adapter = adapter
    }

    /**
     * Open so subclasses can replace the placeholder row, which setListData also uses for empty
     * input.
     */
    protected open fun showEmptyState() {
        adapter?.setDataList(
            Collections.singletonList(
                EmptyVhBuilder.genDefaultEmpty(
                    true,
                    "暂无比赛内容～"
                )
            ) as List<BaseSelfRefreshPresenter<*>>?)
    }

    protected fun showNetErrorState() {
        adapter?.setDataList(
            Collections.singletonList(
                EmptyVhBuilder.genNetErrorEmpty(true)
            ) as List<BaseSelfRefreshPresenter<*>>?)
    }

    /**
     * Null and an empty list both fall through to the empty placeholder. Other input is cast to
     * presenters without a check, so its elements must be BaseSelfRefreshPresenter instances.
     */
    protected open fun setListData(listData: List<Any>?) {
        if (listData.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        adapter?.setDataList(listData as List<BaseSelfRefreshPresenter<*>>?)
    }

}
