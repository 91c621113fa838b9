/*
 * Loads a paged order list for the view, running blocking NetworkClient calls on the io scheduler
 * and handing results to the main thread. loadFirstPage fetches page 1 with status "0" together
 * with the filter options, while loadOrders drives refresh and load-more through the shared
 * pageNumber and statusFilter fields. A bound view is needed before any result is shown, because
 * each callback returns early while view is null, and onDestroy relies on that to drop late
 * results.
 */
package com.cynoria.modules.wallet.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.mine.business.wallet.model.FilterListRequest
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderFilterBean
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderListItemBean
import com.cynoria.modules.mine.business.wallet.model.OrderListRequest
import com.cynoria.modules.mine.business.wallet.vhs.OrderListItemPresenter
import com.cynoria.network.client.NetworkClient
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections

/**
 * 订单列表 Presenter，首次加载时同时获取筛选项。
 */
class MoneyOrderPresenter : BaseMvpContract.IMvpPresenter {

    private var view: MoneyOrderView? = null
    /**
     * Read on the io thread by fetchOrderPage when the request is built, so it must already hold
     * the target page when loadOrders subscribes.
     */
    private var pageNumber = 1
    /**
     * Keeps the last non-empty selectedType; loadFirstPage does not read or change it.
     */
    private var statusFilter = "0"
    private var firstPageDisposable: Disposable? = null
    private var pageDisposable: Disposable? = null

    fun bindView(v: MoneyOrderView) {
        view = v
    }

    fun loadFirstPage() {
        // Orders and filters are fetched one after the other inside a single map call, so the
        // filters wait for the order request to finish.
        firstPageDisposable = Observable.just("")
            .map { fetchOrdersAndFilters(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onFirstPageLoaded, ::onFirstPageError)
    }

    fun loadOrders(isLoadMore: Boolean, selectedType: String?) {
        // Only a refresh cancels the pending page request; a load-more leaves any earlier request
        // running.
        if (!isLoadMore) DisposableHelper.dispose(pageDisposable)
        if (isLoadMore) pageNumber++ else pageNumber = 1
        // A null or empty selectedType keeps the previous filter, for example "2" stays "2" when
        // the next call passes "".
        selectedType?.takeIf { it.isNotEmpty() }?.let { statusFilter = it }
        pageDisposable = Observable.just("")
            .map { fetchOrderPage(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPageLoaded, ::onPageError)
    }

    /**
     * Clearing view first makes any result that still arrives return at the null check instead of
     * touching the view.
     */
    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(firstPageDisposable)
        DisposableHelper.dispose(pageDisposable)
    }

    private fun onFirstPageLoaded(result: Pair<List<MoneyOrderListItemBean>?, List<MoneyOrderFilterBean>?>) {
        val mv = view ?: return
        // A null list, which is what a failed or unsuccessful response becomes, yields an empty
        // list here and so shows the "no orders" message rather than a network error.
        val items = result.first.toOrderItems()
        val list: List<Any> = items
        // More pages are assumed only when exactly 20 items came back: 20 gives true, and 13 or 0
        // gives false.
        val hasMore = items.size == 20
        mv.showOrders(hasMore,
            if (items.isEmpty()) Collections.singletonList(EmptyVhBuilder.createMessage("暂无相关订单")) else list,
            result.second)
    }

    /**
     * Reached only when the fetch throws; filters are passed as null, so the view gets no filter
     * options.
     */
    private fun onFirstPageError(throwable: Throwable?) {
        val mv = view ?: return
        mv.showOrders(false,
            Collections.singletonList(EmptyVhBuilder.genNetErrorEmpty(true)),
            null)
    }

    private fun onPageLoaded(holder: Holder<List<MoneyOrderListItemBean>?>) {
        val mv = view ?: return
        val items = holder.value.toOrderItems()
        val list: List<Any> = items
        // pageNumber is read when the result arrives, so page 1 refreshes the whole list and later
        // pages are appended through showMoreOrders.
        if (pageNumber == 1) {
            mv.showOrders(items.size == 20,
                if (items.isEmpty()) Collections.singletonList(EmptyVhBuilder.createMessage("暂无相关订单")) else list,
                null)
        } else {
            mv.showMoreOrders(items.size == 20, list)
        }
    }

    private fun onPageError(throwable: Throwable?) {
        val mv = view ?: return
        // Rolls the counter back so the next load-more asks for the same page again, for example 3
        // goes back to 2 and the retry requests 3.
        if (pageNumber > 1) pageNumber--
        mv.showMoreOrders(true, null)
    }

    companion object {
        /**
         * The argument is the dummy value emitted by Observable.just and is ignored.
         */
        private fun fetchOrdersAndFilters(unused: String): Pair<List<MoneyOrderListItemBean>?, List<MoneyOrderFilterBean>?> {
            val ordersResp: Response<List<MoneyOrderListItemBean>>? = NetworkClient.getInstance()
                .execute(OrderListRequest("0", 1), OrderListRequest.OrderListParser.createParser())
            // A null response and an unsuccessful one are both turned into null, so neither throws
            // here.
            val orders = if (ordersResp != null && ordersResp.isSucceed) ordersResp.get() else null
            val filtersResp: Response<List<MoneyOrderFilterBean>>? = NetworkClient.getInstance()
                .execute(FilterListRequest(), FilterListRequest.FilterListParser.createParser())
            val filters: List<MoneyOrderFilterBean>? =
                if (filtersResp != null && filtersResp.isSucceed) filtersResp.get() else null
            return Pair(orders, filters)
        }

        /**
         * Takes the presenter so the status and page are read on the io thread when the request
         * starts.
         */
        private fun fetchOrderPage(p: MoneyOrderPresenter): Holder<List<MoneyOrderListItemBean>?> {
            val resp: Response<List<MoneyOrderListItemBean>>? = NetworkClient.getInstance()
                .execute(
                    OrderListRequest(p.statusFilter, p.pageNumber),
                    OrderListRequest.OrderListParser.createParser()
                )
            val list: List<MoneyOrderListItemBean>? =
                if (resp != null && resp.isSucceed) resp.get() else null
            return Holder(list)
        }
    }

    /**
     * Wraps each bean in an OrderListItemPresenter, keeping the list order; a null receiver gives
     * an empty list.
     */
    private fun List<MoneyOrderListItemBean>?.toOrderItems(): ArrayList<Any> {
        val result = ArrayList<Any>()
        this?.forEach { result.add(OrderListItemPresenter(it)) }
        return result
    }
}
