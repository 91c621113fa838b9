/*
 * Shows one status-filtered list of orders with pull-to-refresh. Setup wires the recycler view and
 * an OrderListPresenter, then starts a refresh. The refresh listener asks the presenter for orders
 * with this fragment's status. The presenter hands them back through showOrderList, which ends the
 * refresh and fills the adapter.
 */
package com.cynoria.modules.shop.business.order.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.order.contract.OrderListPresenter
import kotlinx.android.synthetic.main.order_list_fragment_layout.*

class OrderListFragment(
    val status: String?,
) : BaseFragment(), OrderListView {

    private var presenter: OrderListPresenter? = null
    private var adapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.order_list_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        orderListView.layoutManager = LinearLayoutManager(context)
        orderListView.adapter = adapter
        // Adds a 12dp gap between items, converted to pixels for the device.
        orderListView.addItemDecoration(RvMiddleItemGap(DpiUtil.dp2px(12f), false, 0))
        // The presenter must be bound before autoRefresh below, because the refresh listener calls
        // it.
        presenter = OrderListPresenter()
        presenter?.bindView(this)
        // The refresh listener is what triggers loading via loadOnRefresh.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadOnRefresh() }
        refreshLayout.autoRefresh()
    }

    override fun showOrderList(list: List<Any>?) {
        // Returns early, without finishing the refresh, when isUnSafeState() reports true.
        if (isUnSafeState()) return
        // Called before the empty check, so finishRefresh runs even when no items arrive.
        refreshLayout.finishRefresh()
        // A null or empty list leaves the adapter's earlier items in place.
        if (!list.isNullOrEmpty()) {
            adapter.setDataList(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    private fun loadOnRefresh() {
        presenter?.loadOrders(status)
    }
}
