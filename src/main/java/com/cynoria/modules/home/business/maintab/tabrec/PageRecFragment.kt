/*
 * Hosts a vertical list fed by a PageRecPresenter, with a SmartRefreshLayout driving the loads. A
 * pull to refresh asks the presenter for a fresh load, and a pull-up or the pre-load handler asks
 * for the next page. The presenter replies through showData, which replaces the adapter's list,
 * and appendData, which adds to it. It also calls the finish callbacks, which end the layout's
 * animations. An automatic refresh at the end of initAfterCreate triggers the first load.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.setPreLoadMoreHandler
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class PageRecFragment : HomePageBaseFragment(), PageRecView {

    private var presenter: PageRecPresenterApi? = null
    private var adapter: CommonSelfRefreshAdapter? = null

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.articleList).run {
            this.adapter = this@PageRecFragment.adapter
            this.layoutManager = LinearLayoutManager(this.context)
            // Loads the next page ahead of time, but only while the refresh layout is idle
            setPreLoadMoreHandler {
                if (presenter?.canLoadMore() == true) {
                    // Checking for RefreshState.None keeps the early load from starting while the
                    // layout is already refreshing or loading more.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None) {
                        presenter?.loadData(false)
                    }
                }
            }
        }


        // The presenter is created only after the adapter and handler are set. Until then the
        // handler's null-safe calls do nothing.
        presenter = PageRecPresenter(1)
        presenter!!.attachView(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { onRefreshAction(it) }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { onLoadMoreAction(it) }
        // autoRefresh runs after both listeners are set, so its refresh reaches onRefreshAction
        // and loadData(true).
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    private fun onRefreshAction(it: RefreshLayout) {
        presenter?.loadData(true)
    }

    private fun onLoadMoreAction(it: RefreshLayout) {
        presenter?.loadData(false)
    }

    override fun getContentRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.articleList)
    }

    override fun stopRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) {
            return
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(100, success, !hasMore)
    }

    override fun appendData(list: List<Any>?) {
        // The base class gets the data before the unsafe-state check, so it sees the list even
        // when the adapter is skipped.
        super.appendData(list)
        if (isUnSafeState()) {
            return
        }
        adapter?.appendList(list)
    }

    override fun showData(list: List<Any>?) {
        super.showData(list)
        if (isUnSafeState()) {
            return
        }
        adapter?.setDataList(list)
    }

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) {
            return
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(100, success, !hasMore)
    }

    override fun getLayoutId(): Int = R.layout.home_main_page_rec_fragment

    override fun onDestroy() {
        // The presenter is released before the base class handles destruction.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The adapter's items are cleared when the view goes away, but the adapter object itself
        // stays in the field.
        adapter?.clearDataList()
        super.onDestroyView()
    }
}
