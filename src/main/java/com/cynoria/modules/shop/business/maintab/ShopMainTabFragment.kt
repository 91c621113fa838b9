/*
 * Shows the shop tab as a two-column grid of goods with pull-to-refresh and load-more, passing
 * both gestures to a ShopMainTabPresenterImpl and drawing what it sends back through the
 * ShopMainTabView callbacks. In initAfterCreate the presenter is created and attached before the
 * listener that calls it is set, and autoRefresh comes last so the first page loads once
 * everything is wired. lastRefreshTime, stamped on each refresh, drives a reload when the tab
 * becomes visible again after five minutes. An empty or failed result replaces the grid with one
 * full-width empty state that has a retry button.
 */
package com.cynoria.modules.shop.business.maintab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.refresh.MRefreshFooter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.shop.business.order.page.OrderMainActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import java.util.Collections

class ShopMainTabFragment : BaseEventChildPageFragment(), ShopMainTabView {
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * Zero until the first onRefresh, which keeps setUserVisibleHint from reloading a tab that has
     * never refreshed.
     */
    private var lastRefreshTime: Long = 0
    /**
     * 5 * 60 * 1000 = 300000 ms, the age a refresh must exceed before the tab becoming visible
     * starts another.
     */
    private var refreshIntervalMs: Long = 5 * 60 * 1000
    private var presenter: ShopMainTabPresenter? = null

    override fun getLayoutId(): Int = R.layout.shop_main_tab_fragment

    init {
        MainSpManager.SpManagerHolder.getInstance().init()
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter = ShopMainTabPresenterImpl()
        presenter?.attachView(this)
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).adapter = adapter
        setDefault(requireView().findViewById<RecyclerView>(R.id.newRecRecycle))
        // Two columns for goods; showGoodsList switches between this and a single-column layout
        // depending on whether items arrived.
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).layoutManager = GridLayoutManager(context, 2)
        // The spacing values are given in dp and converted to pixels for the current screen
        // density.
        requireView().findViewById<RecyclerView>(R.id.newRecRecycle).addItemDecoration(
            RvGridDecoration(
                DpiUtil.dp2px(10f),
                DpiUtil.dp2px(10f),
                DpiUtil.dp2px(7f),
                DpiUtil.dp2px(7f),
                DpiUtil.dp2px(12f)
            )
        )
        requireView().findViewById<MRefreshFooter>(R.id.refreshFooter)
            .setCommonRefreshLayoutBg(ColorUtils.getColorInt(R.color.c_transparent))
        // Both gestures go to the presenter, but only pull-down stamps lastRefreshTime.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter?.loadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    lastRefreshTime = Calendar.getInstance().timeInMillis
                    presenter?.refresh()
                }
            }
        )
        // When requireLogin() returns true the click ends here and the order page is not opened.
        requireView().findViewById<View>(R.id.orderDetail).setIntervalClickListener {
            if (UserLoginManager.instanceHolder.requireLogin()) {
                return@setIntervalClickListener
            }
            OrderMainActivity.start(it.context)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.shopMainTabStatusBarView))
            .statusBarColor(R.color.c_white)
            .keyboardEnable(true)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .init()
    }

    /**
     * Lets the presenter cancel its requests and drop this view before the base class finishes
     * destruction.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Example: refreshed at time t and shown again at t + 301000 ms, the gap exceeds 300000 so
        // autoRefresh fires; shown at t + 60000 nothing happens.
        if (isVisibleToUser && lastRefreshTime > 0 && Calendar.getInstance().timeInMillis - lastRefreshTime > refreshIntervalMs) {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
        }
    }

    override fun showGoodsList(list: List<Any?>?) {
        if (list.isNullOrEmpty()) {
            // A linear layout gives the lone empty-state item the full width instead of half a
            // grid row; its button starts a new refresh.
            requireView().findViewById<RecyclerView>(R.id.newRecRecycle).layoutManager = LinearLayoutManager(context)
            adapter.setDataList(Collections.singletonList(EmptyStateFactory.createButton(true) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }))
        } else {
            requireView().findViewById<RecyclerView>(R.id.newRecRecycle).layoutManager = GridLayoutManager(context, 2)
            adapter.setDataList(list)
        }
    }

    override fun appendGoodsList(list: List<Any?>?) {
        adapter.appendList(list)
    }

    /**
     * Called by the presenter after a load-more; it ends the layout's load-more state, and
     * !hasMore makes the footer show no more data once a short page arrived. Nothing is touched
     * when isUnSafeState() reports true.
     */
    override fun finishRefresh(isSuccess: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(0, isSuccess, !hasMore)
    }

    /**
     * Called by the presenter after a refresh; it ends the layout's refresh state and, through
     * !hasMore, sets whether further pages may still be loaded.
     */
    override fun finishLoadMore(isSuccess: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(0, isSuccess, !hasMore)
    }

    override fun getEventPageName(): String = "page_shop_tab"

    override fun getEventPageId(): String = "商城"

    override fun immersionBarEnabled(): Boolean = true
}
