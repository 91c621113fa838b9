/*
 * Shows the Find group tab as a pull-to-refresh list whose rows come from FindGroupPresenter.
 * initAfterCreate puts one ChildAdapter inside a GroupAdapter, attaches the presenter, routes
 * refresh, load-more and login changes to presenter calls, and then starts a refresh. The
 * presenter answers through showData, appendData and the two finish callbacks, which fill the
 * child adapter and stop the SmartRefreshLayout indicators. lastRefreshTime, set on each refresh,
 * lets setUserVisibleHint refresh again when the tab returns after more than five minutes.
 */
package com.cynoria.modules.find.tabgroup

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.find.tabbase.FindPageBaseFragment
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.Collections

/**
 * 发现-群组
 */
class FindGroupFragment : FindPageBaseFragment(), FindGroupViewContract {

    private var presenter: FindGroupPresenterContract? = null
    private var lastRefreshTime: Long = 0L
    /**
     * This is 5 * 60 * 1000 = 300000 ms, the age a refresh must exceed before becoming visible
     * triggers another one.
     */
    private var refreshIntervalMs = 5 * 60 * 1000L // 5分钟

    init {
        // Runs at construction, before any view exists.
        MainSpManager.getInstance().removeMessageCount()
    }

    override fun findRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.newRecRecycle)
    }

    fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById(R.id.refreshLayout)
    }

    /**
     * Every data callback writes into this one adapter, including the single empty-state row.
     */
    private val childAdapter = ChildAdapter()

    private var groupAdapter: GroupAdapter? = null

    override fun getLayoutId(): Int = R.layout.find_group_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        groupAdapter = GroupAdapter().apply {
            addChildAdapter(childAdapter)
        }
        // The presenter keeps this fragment as its view until onDestroy, and its callbacks arrive
        // on the main thread.
        presenter = FindGroupPresenter().also { it.attachView(this) }
        view?.findViewById<RecyclerView>(R.id.newRecRecycle)!!.adapter = groupAdapter
        view?.findViewById<RecyclerView>(R.id.newRecRecycle)!!.setDefault()
        view?.findViewById<RecyclerView>(R.id.newRecRecycle)!!.layoutManager =
            LinearLayoutManager(context)

        // Any login change clears the no-more-data flag so paging works again, then reloads from
        // the first page.
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
                presenter?.refresh()
            }
        })

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
            .setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                    presenter?.loadMore()
                }

                override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                    // Set on every refresh, including the one autoRefresh starts below, so
                    // setUserVisibleHint has a baseline.
                    lastRefreshTime = Calendar.getInstance().timeInMillis
                    presenter?.refresh()
                }
            })

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
    }

    override fun showData(list: List<Any>?) {
        // A null or empty list becomes one empty-state row, so the list never renders blank; the
        // presenter sends an empty list on failure to land here.
        if (list.isNullOrEmpty()) {
            childAdapter.setDataList(
                Collections.singletonList(
                    EmptyStateFactory.createWithMessage(
                        true, "暂无数据～"
                    )
                )
            )
        } else {
            childAdapter.setDataList(list)
        }
    }

    override fun appendData(list: List<Any>?) {
        childAdapter.appendList(list)
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        // Callbacks can arrive after teardown; when isUnSafeState() is true the indicator is left
        // alone.
        if (isUnSafeState()) return
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(0, success, !hasMore)
    }

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(0, success, !hasMore)
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * 可见且距上次刷新超过间隔时自动刷新
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) return

        // lastRefreshTime > 0 skips the check until a first refresh has run. Example: refreshed at
        // T and shown at T + 360000 ms, 360000 > 300000, so autoRefresh runs; at T + 240000 ms it
        // does not.
        if (lastRefreshTime > 0 &&
            (Calendar.getInstance().timeInMillis - lastRefreshTime) > refreshIntervalMs
        ) {
            getRefreshLayout()?.autoRefresh()
        }
    }
}
