/*
 * Base class for discovery tab pages that show a refreshable, pageable list in a
 * SmartRefreshLayout around a RecyclerView. Subclasses implement loadData, which the layout's
 * refresh and load-more listeners call. They report results through showList, appendList,
 * showFirstPageList or showLoadError; each of these ends the spinner and turns both gestures back
 * on. A refresh starts by itself after creation, and again on the first resume after a login state
 * change, unless isRefreshBlocked returns true.
 */
package com.cynoria.modules.discovery.business.pages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class DiscoveryPageCommonFragment : BaseEventChildPageFragment() {
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * The login observer sets this and onResume clears it, so a login change causes at most one
     * refresh, when the page is next resumed.
     */
    private var needsRefresh = false
    /**
     * This divider is passed to EmptyDecorationHelper on every showList.
     */
    private val itemGap = RvMiddleItemGap(
        DpiUtil.dp2px(0.5f), false, ColorUtils.getColorInt(R.color.c_F5F5F5),
        DpiUtil.dp2px(16f), DpiUtil.dp2px(16f), false,
    )

    override fun getLayoutId(): Int {
        return R.layout.discovery_main_tab_page_common
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // The listeners are bound before the automatic refresh below, because that refresh reaches
        // loadData(true) through the refresh listener.
        bindRefreshListeners()
        setupRecyclerView()
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                needsRefresh = true
            }
        })

        // This calls autoRefresh on the layout, which shows the spinner and fires the refresh
        // listener, and so runs loadData(true).
        finishRefreshIfAllowed()
    }

    override fun onResume() {
        super.onResume()
        if (!needsRefresh) {
            return
        }
        // The flag is cleared before refreshing, so later resumes without a new login change do
        // nothing.
        needsRefresh = false
        finishRefreshIfAllowed()
    }

    private fun bindRefreshListeners() {
        view!!.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).setOnRefreshListener { loadData(true) }
        view!!.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).setOnLoadMoreListener { loadData(false) }
    }

    protected open fun setupRecyclerView() {
        val recyclerView = view!!.findViewById<ArenaRecyclerView>(R.id.disMainTabPageList)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.clearDefaultAnim()
    }

    abstract fun loadData(isRefresh: Boolean)

    /**
     * Subclasses override this to skip the automatic refreshes on creation and on login changes. A
     * manual pull-to-refresh still calls loadData.
     */
    protected open fun isRefreshBlocked(): Boolean {
        return false
    }

    private fun finishRefreshIfAllowed() {
        if (isRefreshBlocked()) {
            return
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView).autoRefresh()
    }

    /**
     * These are the placeholder rows subclasses show when a first page comes back empty; override
     * to change them.
     */
    protected open fun createLoadingItems(): List<CommonEmptyPresenter> {
        return listOf(EmptyStateFactory.forLoading(true))
    }

    /**
     * These are the rows subclasses show when the first page fails to load.
     */
    protected open fun createEmptyItems(): List<CommonEmptyReloadPresenter> {
        return listOf(EmptyStateFactory.emptyState(true))
    }

    /**
     * Replaces all rows, for example after a refresh. When hasMore is false, the layout treats
     * load-more as having nothing left to fetch.
     */
    fun showList(items: List<Any>?, hasMore: Boolean) {
        if (isViewUncreated()) {
            return
        }

        EmptyDecorationHelper.applyDecoration(
            items,
            view?.findViewById<RecyclerView>(R.id.disMainTabPageList),
            itemGap
        )

        adapter.setDataList(items)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setNoMoreData(!hasMore)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(true)
        resetRefreshState()
    }

    /**
     * Adds another page after the existing rows and ends the load-more spinner as successful.
     */
    fun appendList(items: List<Any>?, hasMore: Boolean) {
        if (isViewUncreated()) {
            return
        }

        adapter.appendList(items)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.setNoMoreData(!hasMore)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishLoadMore(true)
        resetRefreshState()
    }

    /**
     * Replaces the rows but ends the refresh as failed, and leaves the no-more-data state as it
     * was.
     */
    fun showFirstPageList(items: List<Any>?) {
        if (isViewUncreated()) {
            return
        }

        adapter.setDataList(items)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(false)
        resetRefreshState()
    }

    fun showLoadError() {
        if (isViewUncreated()) {
            return
        }

        // Both the refresh and the load-more are ended as failed. The adapter keeps its current rows.
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishRefresh(false)
        view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView)?.finishLoadMore(false)
        resetRefreshState()
    }

    /**
     * Turns refresh and load-more back on after every outcome, so the user can pull again.
     */
    private fun resetRefreshState() {
        if (isViewUncreated()) {
            return
        }

        val refreshLayout =
            view?.findViewById<SmartRefreshLayout>(R.id.disMainTabPageRefreshView) ?: return
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
    }
}
