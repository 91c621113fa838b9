/*
 * Loads and changes shop orders on behalf of an OrderDetailView. Load methods run a blocking
 * NetworkClient request inside Observable.just("").map on the io scheduler and wrap the result in
 * a Holder. The Holder is passed on the main thread to a matching on…Loaded or on…Error handler,
 * which forwards it to the view. Cancel, delete and address update use async callbacks instead.
 * attachView must run before results can reach the view. Once onDestroy clears the view, every
 * later result is dropped because handlers reach it through ?. or return early.
 */
package com.cynoria.modules.shop.business.order.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.mine.business.wallet.model.WalletPayInfoRequest
import com.cynoria.modules.shop.business.order.OrderDetailView
import com.cynoria.modules.shop.business.order.model.CancelOrderRequest
import com.cynoria.modules.shop.business.order.model.ConfirmOrderTimeRequest
import com.cynoria.modules.shop.business.order.model.CreateOrderRequest
import com.cynoria.modules.shop.business.order.model.OrderCreateDetailInfo
import com.cynoria.modules.shop.business.order.model.OrderDetailInfoModel
import com.cynoria.modules.shop.business.order.model.OrderDetailRequest
import com.cynoria.modules.shop.business.order.model.PreOrderRequest
import com.cynoria.modules.shop.business.order.model.UpdateOrderAddressRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderPresenter : BaseMvpContract.IMvpPresenter {
    /**
     * Set by attachView and nulled in onDestroy; every handler reads it null-safely.
     */
    private var view: OrderDetailView? = null // 维护Vp的关系
    private var disposable: Disposable? = null
    /**
     * Each call to getPayInfo replaces this subscription; getWxPayInfo does the same with the next
     * field.
     */
    private var payInfoDisposable: Disposable? = null
    private var wxPayDisposable: Disposable? = null

    /**
     * Clearing the view first makes any request still in flight land on a null view and do
     * nothing.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.instance.dispose(disposable)
    }

    fun loadOrderDetail(orderId: String?) {
        // The empty string only starts the chain; requestOrderDetail receives it as trigger and
        // ignores it.
        Observable.just("")
                .map { return@map requestOrderDetail(orderId, it) }        //需要在另外一个线程中处理的耗时逻辑
                .subscribeOn(Schedulers.io())        // 指定subscribe()所发生的线程,也就是观察者在哪个线程去生成这个事件
                .observeOn(AndroidSchedulers.mainThread())    // 指定Subscriber的回调发生在主线程
                .subscribe(                        // 订阅
                        { value -> onOrderDetailLoaded(this, value) }
                        , { value -> onOrderDetailError(this, value) }
                )
    }

    /**
     * refresh is carried through to onBuyOrderLoaded, where it also triggers
     * showOrderDetailUpdate.
     */
    fun buyOrder(refresh: Boolean, goodsId: String?, buyNumber: String, paymentId: String?, addressId: String?) {
        Observable.just("")
                .map {  return@map requestBuyOrder(goodsId, buyNumber, paymentId, addressId, it)  }
                .subscribeOn(Schedulers.io())        // 指定subscribe()所发生的线程,也就是观察者在哪个线程去生成这个事件
                .observeOn(AndroidSchedulers.mainThread())    // 指定Subscriber的回调发生在主线程
                .subscribe(                        // 订阅
                        { value -> onBuyOrderLoaded(this, refresh, value) }
                        , { value -> onBuyOrderError(this, value) }
                )
    }

    /**
     * Fetches pre-order details for goodsId, always with a quantity of "1" (see
     * requestOrderCreateDetail).
     */
    fun createOrder(goodsId: String?) {
        Observable.just("")
                .map {  return@map requestOrderCreateDetail(goodsId, it)  }
                .subscribeOn(Schedulers.io())        // 指定subscribe()所发生的线程,也就是观察者在哪个线程去生成这个事件
                .observeOn(AndroidSchedulers.mainThread())    // 指定Subscriber的回调发生在主线程
                .subscribe(                        // 订阅
                        { value -> onOrderCreateDetailLoaded(this, value) }
                        , { value -> onOrderCreateDetailError(this, value) }
                )
    }

    /**
     * Same request as getWxPayInfo, but the result goes to showWxPayInfo instead of
     * showWxPayResult.
     */
    fun getPayInfo(orderId: String?) {
        payInfoDisposable = Observable.just("")
                .map {  return@map requestPayInfo(orderId, it)  }
                .subscribeOn(Schedulers.io())        // 指定subscribe()所发生的线程,也就是观察者在哪个线程去生成这个事件
                .observeOn(AndroidSchedulers.mainThread())    // 指定Subscriber的回调发生在主线程
                .subscribe { value -> onPayInfoLoaded(this, value) }        // 订阅
    }

    fun getWxPayInfo(orderId: String?) {
        wxPayDisposable = Observable.just("")
                .map {  return@map requestWxPayInfo(orderId, it)  }
                .subscribeOn(Schedulers.io())        // 指定subscribe()所发生的线程,也就是观察者在哪个线程去生成这个事件
                .observeOn(AndroidSchedulers.mainThread())    // 指定Subscriber的回调发生在主线程
                .subscribe { value -> onWxPayInfoLoaded(this, value) }        // 订阅
    }

    fun cancelOrder(orderId: String?) {
        // Sends a ConfirmOrderTimeRequest. On success the view switches to its empty state, and
        // errors are ignored.
        val confirmTimeRequest = ConfirmOrderTimeRequest(orderId)
         NetworkClient.getInstance().asyncRequest(confirmTimeRequest, object : BusinessResponseCallback<Any>(){
             override fun onSuccess(data: Any?) {
                 view?.showEmptyState()
             }

             override fun onError(e: Exception?, e1: BusinessRequestException?) {
             }

         })
    }

    fun deleteOrder(orderId: String?) {
        // Sends a CancelOrderRequest with the same outcome handling as cancelOrder.
        val cancelOrderRequest = CancelOrderRequest(orderId)
        NetworkClient.getInstance().asyncRequest(cancelOrderRequest, object : BusinessResponseCallback<Any>(){
            override fun onSuccess(data: Any?) {
                view?.showEmptyState()
            }

            override fun onError(e: Exception?, e1: BusinessRequestException?) {
            }

        })
    }

    fun submitOrderRequest(orderId: String?, addressId: String?) {
        // Sends an UpdateOrderAddressRequest. EmptyCallback discards the outcome, so the view is
        // never told.
        val confirmTimeRequest = UpdateOrderAddressRequest(orderId, addressId)
        NetworkClient.getInstance().asyncRequest(confirmTimeRequest, EmptyCallback())
    }

    // 绑定VP
    fun attachView(view: OrderDetailView) {
        // Must happen before load results arrive; otherwise handlers find a null view and drop
        // them.
        this.view = view
    }

    /**
     * Callback that ignores both success and error, for requests whose outcome no one reads.
     */
    class EmptyCallback : BusinessResponseCallback<Any>() {
        override fun onSuccess(data: Any?) {
        }

        override fun onError(e: Exception?, e1: BusinessRequestException?) {

        }
    }

    private fun requestWxPayInfo(orderId: String?, trigger: String): Holder<Response<WXPayInfoResponse>> {
        // The whole Response is kept in the Holder rather than unwrapped, so onWxPayInfoLoaded can
        // still read its exception.
        val request = NetworkClient.getInstance().syncRequest(WalletPayInfoRequest(orderId), WXPayInfoResponse::class.java)
        return Holder(request)
    }

    private fun onWxPayInfoLoaded(p: OrderPresenter, holder: Holder<Response<WXPayInfoResponse>>) {
        if (p.view == null) {
            return
        }
        // If the Response or its data is null, the run block toasts the message only for a
        // BusinessRequestException; other failures stay silent.
        holder.value?.get()?.let {
            p.view?.showWxPayResult(it)
        } ?: run {
            val exception = holder.value?.exception
            if (exception is BusinessRequestException) {
                ArenaToast.toast(exception.msg)
            }
        }
    }

    private fun requestPayInfo(orderId: String?, trigger: String): Holder<Response<WXPayInfoResponse>> {
        // Identical to requestWxPayInfo; the two differ only in which handler receives the result.
        val request = NetworkClient.getInstance().syncRequest(WalletPayInfoRequest(orderId), WXPayInfoResponse::class.java)
        return Holder(request)
    }

    private fun onPayInfoLoaded(p: OrderPresenter, holder: Holder<Response<WXPayInfoResponse>>) {
        if (p.view == null) {
            return
        }
        // Same split as onWxPayInfoLoaded, except data goes to showWxPayInfo.
        holder.value?.get()?.let {
            p.view?.showWxPayInfo(it)
        } ?: run {
            val exception = holder.value?.exception
            if (exception is BusinessRequestException) {
                ArenaToast.toast(exception.msg)
            }
        }
    }

    private fun requestOrderCreateDetail(goodsId: String?, trigger: String): Holder<OrderCreateDetailInfo?>{
        // The quantity is fixed at "1" here, unlike buyOrder, which takes buyNumber from the
        // caller.
        val request = NetworkClient.getInstance().syncRequest(PreOrderRequest(goodsId, "1"), OrderCreateDetailInfo::class.java)
        // A null response or one whose isSucceed is false both become a null value, so the view cannot
        // tell failure from empty data.
        return Holder(if (request == null || !request.isSucceed) null else {
            // Even a successful response can yield null here, which looks the same as a failure to
            // the view.
            request.get()
        })
    }

    private fun onOrderCreateDetailLoaded(p: OrderPresenter, holder: Holder<OrderCreateDetailInfo?>) {
        // Passes a null value straight through, so showOrderCreateDetail must handle null.
        p.view?.showOrderCreateDetail(holder.value)
    }

    private fun onOrderCreateDetailError(p: OrderPresenter, throwable: Throwable) {
        // A thrown exception reaches the view the same way as a failed response: as null.
        p.view?.showOrderCreateDetail(null)
    }

    private fun requestOrderDetail(orderId: String?, trigger: String): Holder<OrderDetailInfoModel?>{
        val request = NetworkClient.getInstance().syncRequest(OrderDetailRequest(orderId), OrderDetailInfoModel::class.java)
        // A missing or unsuccessful response becomes a null value, the same rule as
        // requestOrderCreateDetail.
        return Holder(if (request == null || !request.isSucceed) null else {
            request.get()
        })
    }

    private fun onOrderDetailLoaded(p: OrderPresenter, holder: Holder<OrderDetailInfoModel?>) {
        p.view?.showOrderDetail(holder.value)
    }

    private fun onOrderDetailError(p: OrderPresenter, throwable: Throwable) {
        // Errors reach the view as showOrderDetail(null), the same as a failed response.
        p.view?.showOrderDetail(null)
    }

    private fun requestBuyOrder(goodsId: String?, buyNumber: String, paymentId: String?, addressId: String?, trigger: String): Holder<OrderDetailInfoModel?>{
        // The created order comes back parsed as OrderDetailInfoModel, so it shares
        // showOrderDetail with loadOrderDetail.
        val request = NetworkClient.getInstance().syncRequest(CreateOrderRequest(goodsId, buyNumber, paymentId, addressId), OrderDetailInfoModel::class.java)
        return Holder(if (request == null || !request.isSucceed) null else {
            request.get()
        })
    }

    private fun onBuyOrderLoaded(p: OrderPresenter, refresh: Boolean, holder: Holder<OrderDetailInfoModel?>) {
        // showOrderDetail always runs, and refresh adds showOrderDetailUpdate even when the value
        // is null. For example, refresh = true with a failed request calls both with null.
        p.view?.showOrderDetail(holder.value)
        if (refresh) {
            p.view?.showOrderDetailUpdate(holder.value)
        }
    }

    private fun onBuyOrderError(p: OrderPresenter, throwable: Throwable) {
        // No update call here, even when buyOrder was called with refresh = true.
        p.view?.showOrderDetail(null)
    }

}
