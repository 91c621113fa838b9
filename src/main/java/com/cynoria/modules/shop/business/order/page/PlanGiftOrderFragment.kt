/*
 * Shows paged orders in a RecyclerView inside a SmartRefreshLayout. Pull-to-refresh and load-more
 * both call WalletOrderListPresenter.loadOrders with the same type, passing true for a refresh and
 * false for load-more. The presenter answers through refreshData and appendData, which fill the
 * adapter and set the no-more-data flag. The presenter is created in initAfterCreate and released
 * in onDestroy.
 */
package com.cynoria.modules.shop.business.order.page

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.order.contract.WalletOrderListPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class PlanGiftOrderFragment(val type: String? = null): BaseFragment(),
    WalletOrderListView {

    private var adapter = CommonSelfRefreshAdapter()

    private var presenter: WalletOrderListPresenter? = null

    private fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadOrders(true, type)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter?.loadOrders(false, type)
    }

    override fun getLayoutId(): Int = R.layout.order_list_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        view!!.findViewById<RecyclerView>(R.id.orderListView).run {
            layoutManager = LinearLayoutManager(this@PlanGiftOrderFragment.context)
            adapter = this@PlanGiftOrderFragment.adapter
            addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(8f), false, 0, needLast = true))
        }

        // The presenter is bound before autoRefresh below, so the refresh that autoRefresh starts
        // finds a non-null presenter and is not dropped by the safe call.
        presenter = WalletOrderListPresenter()
        presenter?.bindView(this)

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
            setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }
            autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun refreshData(list: List<Any>?) {
        if (isUnSafeState()) return
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // A null or empty first page leaves the adapter's old rows and the no-more-data flag as
        // they were.
        if (list.isNullOrEmpty()) return
        // 20 items make a full page
        if (list.size == 20) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        adapter.setDataList(list)
    }

    override fun appendData(list: List<Any>?) {
        // Runs first on every append: it stops the load-more animation and marks no more data, and
        // a full page below clears that mark again.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        if (list.isNullOrEmpty()) {
            // An empty page appends nothing and calls setNoMoreData(true).
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        } else {
            adapter.appendList(list)
            // 20 items make a full page
            if (list.size == 20) {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            }
        }
    }
}
