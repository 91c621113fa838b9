/*
 * Loads the full order list for one status in a single request and gives the view a list of row
 * items. loadOrders runs a blocking network call on the io scheduler and wraps the parsed list in
 * a Holder. It then switches to the main thread, where the result or error becomes rows only if a
 * view is still bound. bindView must come before loadOrders for any result to reach the screen.
 */
package com.cynoria.modules.shop.business.order.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.shop.business.order.model.OrderListItemDetails
import com.cynoria.modules.shop.business.order.model.OrderListRequest
import com.cynoria.modules.shop.business.order.page.OrderListView
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderListPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Set to null by onDestroy; every callback checks it, so results that arrive after teardown
     * are dropped.
     */
    private var view: OrderListView? = null
    private var disposable: Disposable? = null

    fun bindView(view: OrderListView) {
        this.view = view
    }

    fun loadOrders(status: String?) {
        fetchOrders(status)
    }

    private fun fetchOrders(status: String?) {
        // The empty string only starts the chain; the map step makes the request on an io thread
        // once subscribe is called.
        Observable.just("")
            .map { requestOrders(status, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onOrdersLoaded(this, it) },
                { onOrdersError(this, it) }
            )
    }

    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(disposable)
    }

    companion object {

        /**
         * Blocks until the response is parsed. A missing or unsuccessful response gives a Holder
         * around null, not null itself, because in RxJava 2 a null from map is turned into an
         * error.
         */
        private fun requestOrders(
            status: String?,
            reqKey: String,
        ): Holder<List<OrderListItemDetails>?> {
            val response = NetworkClient.getInstance()
                .requestSync(OrderListRequest(status), OrderListRequest.listTypeHolder.listType())
            var result: List<OrderListItemDetails>? = null
            if (response != null && response.isSucceed) {
                result = response.get() as List<OrderListItemDetails>
            }
            return Holder<List<OrderListItemDetails>?>(result)
        }

        private fun onOrdersLoaded(
            presenter: OrderListPresenter,
            result: Holder<List<OrderListItemDetails>?>,
        ) {
            val currentView = presenter.view ?: return
            currentView.setOrderList(presenter.buildItems(result.value))
        }

        private fun onOrdersError(presenter: OrderListPresenter, throwable: Throwable?) {
            val currentView = presenter.view ?: return
            // Unlike an unsuccessful response, an exception clears the list with null rather than
            // showing the empty-state row.
            currentView.setOrderList(null)
        }
    }

    /**
     * A null source gives one empty-state row. Any non-null list gives one OrderListItemPresenter
     * per entry, so three orders give three rows and zero orders give no rows.
     */
    private fun buildItems(source: List<OrderListItemDetails>?): List<Any> {
        val items = ArrayList<Any>()
        if (source == null) {
            val color = ColorUtils.getColorInt(R.color.c_transparent)
            items.add(
                EmptyStateFactory.createWithMessage(
                    true,
                    "暂无订单～",
                    false,
                    R.mipmap.common_order_list_empty,
                    color,
                )
            )
            return items
        }
        for (item in source) {
            items.add(OrderListItemPresenter(item))
        }
        return items
    }
}
