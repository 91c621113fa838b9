/*
 * Fetches the receive-address list with a blocking request on an IO thread, turns it into row
 * presenters and passes them to the view on the main thread. attachView should come before start,
 * because results are sent through the nullable view. A null or unsuccessful response produces an
 * empty list. A thrown error instead sends null to the view.
 */
package com.cynoria.modules.shop.business.address.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.shop.business.address.ReceiveAddressView
import com.cynoria.modules.shop.business.address.model.AddressListRequest
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class ReceiveAddressPresenter(
    val fromSource: String?,
    val selectListener: (ReceiveAddressInfo?) -> Unit
) : BaseMvpContract.IMvpPresenter {
    private var disposable: Disposable? = null
    private var view: ReceiveAddressView? = null

    fun attachView(view: ReceiveAddressView) {
        this.view = view
    }

    fun start() {
        loadAddresses()
    }

    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(disposable)
    }

    private fun loadAddresses() {
        Observable.just("")
            .map { requestAddresses(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAddressesLoaded(it) },
                { onAddressesError(it) }
            )
    }

    private fun requestAddresses(
        input: String
    ): Holder<List<ReceiveAddressInfo?>?> {
        // syncRequest blocks, which is why it runs inside the map on the io scheduler.
        val response = NetworkClient.getInstance().syncRequest(AddressListRequest(), AddressListRequest.responseParser())
        // A null response, or one where isSucceed is false, becomes a null list instead of an error and
        // still reaches onAddressesLoaded.
        val result = if (response != null && response.isSucceed) response.get() else null
        return Holder(result)
    }

    private fun onAddressesLoaded(
        holder: Holder<List<ReceiveAddressInfo?>?>
    ) {
        view?.showAddressList(convertList(holder.value))
    }

    private fun onAddressesError(throwable: Throwable) {
        // An error sends null, whereas a failed response reaches the view as an empty list.
        view?.showAddressList(null)
    }

    private fun convertList(
        data: List<ReceiveAddressInfo?>?
    ): List<Any> {
        val dataList = mutableListOf<Any>()
        // Null data gives an empty list with no header item.
        data ?: return dataList
        // A header item with a 0 dp icon is placed first whenever data is non-null, even when data
        // is empty, so two addresses produce three items.
        dataList.add(EmptyStateFactory.createIconSized(0, DpiUtil.dp2px(0f)))
        // Every entry becomes a row presenter, null entries included, and each one shares this
        // presenter's fromSource and selectListener.
        data.forEach { item ->
            dataList.add(ReceiveAddressItemPresenter(fromSource, item, selectListener))
        }
        return dataList
    }
}
