/*
 * Loads wallet money orders page by page and gives them to a list view as either a fresh list or
 * an appended page. The pageNo field is the shared state. loadOrders moves it before each request,
 * requestOrders reads it on the io thread to build the request, and the main-thread callbacks read
 * it again to choose between replacing and appending. bindView must come first for results to
 * reach the view, and a refresh resets paging to the first page.
 */
package com.cynoria.modules.shop.business.order.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderListItemBean
import com.cynoria.modules.shop.business.order.model.OrderPageListRequest
import com.cynoria.modules.shop.business.order.page.WalletOrderListView
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WalletOrderListPresenter : BaseMvpContract.IMvpPresenter {

    private var view: WalletOrderListView? = null
    private var disposable: Disposable? = null
    /**
     * One-based page number of the latest request; while it is 1, results replace the whole list
     * instead of being appended.
     */
    private var pageNo = 1

    fun bindView(view: WalletOrderListView) {
        this.view = view
    }

    /**
     * A refresh resets to page 1, while load-more moves ahead before fetching, so after pages 1
     * and 2 a load-more asks for page 3.
     */
    fun loadOrders(isRefresh: Boolean, status: String?) {
        if (isRefresh) {
            pageNo = 1
        } else {
            pageNo++
        }
        fetchOrders(status)
    }

    private fun fetchOrders(status: String?) {
        Observable.just("")
            .map { requestOrders(status, this, it) }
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
         * Reads presenter.pageNo on the io thread as the request is built. A missing or
         * unsuccessful response becomes a Holder around null, since RxJava 2 turns a null from map
         * into an error.
         */
        private fun requestOrders(
            status: String?,
            presenter: WalletOrderListPresenter,
            reqKey: String,
        ): Holder<List<MoneyOrderListItemBean>?> {
            val response = NetworkClient.getInstance()
                .requestSync(
                    OrderPageListRequest(status, presenter.pageNo),
                    OrderPageListRequest.listTypeHolder.listType()
                )
            var result: List<MoneyOrderListItemBean>? = null
            if (response != null && response.isSucceed) {
                result = response.get() as List<MoneyOrderListItemBean>
            }
            return Holder<List<MoneyOrderListItemBean>?>(result)
        }

        private fun onOrdersLoaded(
            presenter: WalletOrderListPresenter,
            result: Holder<List<MoneyOrderListItemBean>?>,
        ) {
            val currentView = presenter.view ?: return
            // Page 1 replaces the whole list, showing the empty-state row when the list is null;
            // later pages are appended.
            if (presenter.pageNo == 1) {
                currentView.setOrderList(presenter.buildItems(result.value))
                return
            }
            // A null or empty later page still calls appendOrderList, with an empty list, so the
            // view hears that the load-more has finished.
            val isEmpty = result.value == null || result.value!!.isEmpty()
            if (isEmpty) {
                currentView.appendOrderList(ArrayList())
            } else {
                currentView.appendOrderList(presenter.buildAppendItems(result.value))
            }
        }

        /**
         * A failed first page shows the empty-state row, like an unsuccessful response. If page 3
         * fails, pageNo drops back to 2, so the next load-more asks for page 3 again.
         */
        private fun onOrdersError(presenter: WalletOrderListPresenter, throwable: Throwable?) {
            val currentView = presenter.view ?: return
            if (presenter.pageNo == 1) {
                currentView.setOrderList(presenter.buildItems(null))
            } else {
                // Step back so the failed page is requested again next time
                presenter.pageNo--
                currentView.appendOrderList(ArrayList())
            }
        }
    }

    /**
     * A null source gives one empty-state row, an empty list gives no rows, and any other list
     * gives one WalletOrderItemPresenter per bean.
     */
    private fun buildItems(source: List<MoneyOrderListItemBean>?): List<Any> {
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
            items.add(WalletOrderItemPresenter(item))
        }
        return items
    }

    /**
     * Never adds the empty-state row, so appended pages hold only order rows; a null source yields
     * an empty list.
     */
    private fun buildAppendItems(source: List<MoneyOrderListItemBean>?): List<Any> {
        val items = ArrayList<Any>()
        if (source != null) {
            for (item in source) {
                items.add(WalletOrderItemPresenter(item))
            }
        }
        return items
    }
}
