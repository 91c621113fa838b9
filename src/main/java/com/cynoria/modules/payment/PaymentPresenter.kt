/*
 * Drives the combo and payment page. Each public method runs one or two blocking NetworkClient
 * requests inside an RxJava map on the io scheduler, then passes the outcome to the attached
 * ComboPageView on the Android main thread. The view reference is the only state all callbacks
 * share: every callback first checks it for null and drops the result if no view is set.
 * attachView must therefore come before results arrive, and onDestroy clears the view so late
 * results are ignored. Each operation keeps its subscription in its own Disposable field.
 */
package com.cynoria.modules.payment

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.combo.model.BuyComboRequest
import com.cynoria.modules.mine.business.combo.model.InternalComboResponse
import com.cynoria.modules.mine.business.combo.model.ProductListRequest
import com.cynoria.modules.mine.business.combo.model.RechargeQueryRequest
import com.cynoria.modules.mine.business.combo.page.ComboPageView
import com.cynoria.modules.mine.business.wallet.model.RechargeFilterRequest
import com.cynoria.modules.mine.business.wallet.model.WXPayInfoResponse
import com.cynoria.modules.mine.business.wallet.model.WalletPayInfoRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.yanzhenjie.nohttp.rest.Response

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaymentPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Null before attachView and after onDestroy; subscribers read it only on the main thread and
     * return early while it is null.
     */
    private var view: ComboPageView? = null

    /**
     * One field per operation, reassigned on every call, so each holds only the latest
     * subscription for that operation.
     */
    private var comboInfoDisposable: Disposable? = null
    private var walletInfoDisposable: Disposable? = null
    private var comboSubmitDisposable: Disposable? = null
    private var walletPayInfoDisposable: Disposable? = null
    private var comboOrderDisposable: Disposable? = null

    /**
     * Observable.just("") serves only as a trigger so the blocking execute call runs on
     * Schedulers.io(); the emitted string is ignored.
     */
    fun loadWalletInfo(billNo: String?) {
        walletInfoDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(
                    WalletPayInfoRequest(billNo),
                    WXPayInfoResponse::class.java
                )
                // RxJava 2 rejects null values from map, so the possibly null response is wrapped
                // in Holder and unwrapped in the subscriber.
                Holder(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder: Holder<Response<*>?>? ->
                if (view == null) return@subscribe
                // A non-null parsed body counts as success and goes to showWalletInfo.
                val response = holder?.value?.get() as WXPayInfoResponse?
                if (response != null) {
                    view!!.showWalletInfo(response)
                } else {
                    // On failure only a BusinessRequestException produces a toast; any other
                    // failure, or a null response, is silent.
                    val exception = holder?.value?.exception
                    if (exception is BusinessRequestException) {
                        ArenaToast.toast(exception.msg)
                    }
                }
            }
    }

    // 同时获取套餐信息与充值筛选列表
    fun loadComboInfo(type: String?) {
        // Both requests run one after the other on the same io thread, combo list first, and are
        // emitted together as one Pair, so the view is updated once with both results.
        comboInfoDisposable = Observable.just("")
            .map {
                // takeIf on isSucceed turns an unsuccessful response into null instead of throwing, so a
                // failed combo list does not stop the filter request.
                val response = NetworkClient.getInstance().execute(
                    ProductListRequest(type),
                    InternalComboResponse::class.java
                )?.takeIf { it.isSucceed }?.get()
                // The filter body is parsed through the type token from RechargeFilterParser and
                // then read as an untyped list; a failed call yields null as the second element.
                val filterResponse = NetworkClient.getInstance().execute(
                    RechargeFilterRequest(),
                    RechargeFilterRequest.RechargeFilterParser.typeToken()
                )?.takeIf { it.isSucceed }?.get() as List<*>?
                Pair(response, filterResponse)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Pair<InternalComboResponse?, List<*>?> ->
                if (view == null) return@subscribe
                // Either element may be null independently, for example a combo list with a null
                // filter list when only the filter call failed.
                view!!.showComboInfo(result.first, result.second)
            }, { ex: Throwable ->
                if (view == null) return@subscribe
                // If either execute call throws, this error path still calls showComboInfo with
                // two nulls, so the view is updated exactly once either way.
                view!!.showComboInfo(null, null)
            })
    }

    /**
     * Buys the combo identified by type; only the result code matters, so the body is parsed as a
     * plain BaseResponse.
     */
    fun submitComboOrder(type: String?) {
        comboOrderDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(
                    BuyComboRequest(type),
                    BaseResponse::class.java
                )
                Holder(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder: Holder<Response<*>?>? ->
                if (view == null) return@subscribe
                // Success means a response exists and its parseResult code is 0, and the view then
                // gets code 0 with no message. For example, a BusinessRequestException with code
                // 1001 instead reaches the view as (1001, its msg).
                if (holder?.value != null && holder.value!!.parseResult?.code == 0) {
                    view!!.onComboPurchaseResult(0, null)
                } else {
                    // Without a BusinessRequestException, such as a null response with no
                    // exception, the view gets no callback at all.
                    val exception = holder?.value?.exception
                    if (exception is BusinessRequestException) {
                        view!!.onComboPurchaseResult(exception.code, exception.msg)
                    }
                }
            }
    }

    // 获取支付信息
    fun loadWalletPayInfo(billNo: String?) {
        // Same flow as loadWalletInfo, including the toast on business errors, but a success goes
        // to showWalletPayInfo.
        walletPayInfoDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(
                    WalletPayInfoRequest(billNo),
                    WXPayInfoResponse::class.java
                )
                Holder(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder: Holder<Response<*>?>? ->
                if (view == null) return@subscribe
                val response = holder?.value?.get() as WXPayInfoResponse?
                if (response != null) {
                    view!!.showWalletPayInfo(response)
                } else {
                    val exception = holder?.value?.exception
                    if (exception is BusinessRequestException) {
                        ArenaToast.toast(exception.msg)
                    }
                }
            }
    }

    /**
     * Sends RechargeQueryRequest for the given type and reports through the same
     * onComboPurchaseResult callback and code-0 rule as submitComboOrder, so the view cannot tell
     * the two results apart by callback.
     */
    fun submitCombo(type: String?) {
        comboSubmitDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(
                    RechargeQueryRequest(type),
                    BaseResponse::class.java
                )
                Holder(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder: Holder<Response<*>?>? ->
                if (view == null) return@subscribe
                // Code 0 gives (0, null); a BusinessRequestException gives its own code and msg;
                // any other failure gives nothing.
                if (holder?.value != null && holder.value!!.parseResult?.code == 0) {
                    view!!.onComboPurchaseResult(0, null)
                } else {
                    val exception = holder?.value?.exception
                    if (exception is BusinessRequestException) {
                        view!!.onComboPurchaseResult(exception.code, exception.msg)
                    }
                }
            }
    }

    /**
     * Only drops the view reference. Requests already in flight still finish, and the null check
     * discards their results.
     */
    override fun onDestroy() {
        view = null
    }

    /**
     * Replaces any earlier view, so later results go only to this one.
     */
    fun attachView(view: ComboPageView) {
        this.view = view
    }

}
