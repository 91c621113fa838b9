/*
 * Reads a province list from an asset file on an IO thread and passes it to the attached view on
 * the main thread. It also sends an address save request, where success closes the view and
 * failure shows a toast. Results only reach the screen after attachView has been called. onDestroy
 * clears the view, so results that arrive later are dropped. Any failure while reading or parsing
 * the asset becomes a null list rather than an error.
 */
package com.cynoria.modules.shop.business.address.contract

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.file.FileUtil
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.shop.business.address.model.AreaProvince
import com.cynoria.modules.shop.business.address.model.SaveAddressRequest
import com.cynoria.modules.shop.business.address.page.AddReceiveAddressView
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class AddressEditPresenter(
    private val context: Context?
) : BaseMvpContract.IMvpPresenter {
    private var disposable: Disposable? = null
    private var view: AddReceiveAddressView? = null

    fun attachView(view: AddReceiveAddressView) {
        this.view = view
    }

    /**
     * The map step runs requestAreas on the io scheduler because opening and parsing the asset
     * blocks, and the parsed result is then handed over on the main thread.
     */
    fun loadAreas() {
        Observable.just("")
            .map { requestAreas(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onAreasLoaded(it) }
    }

    /**
     * The list is wrapped in Holder because RxJava 2 does not allow null values in a stream, and
     * the parsed list can be null.
     */
    private fun requestAreas(input: String): Holder<List<AreaProvince?>?> {
        val data = readAreasFromAssets()
        return Holder(data)
    }

    private fun onAreasLoaded(data: Holder<List<AreaProvince?>?>) {
        // Null provinces are dropped, and a null list reaches the view as null.
        view?.setProvinces(data.value?.filterNotNull())
    }

    /**
     * Any Throwable from opening, reading or parsing the asset is turned into null.
     */
    private fun readAreasFromAssets(): List<AreaProvince?>? {
        return try {
            JSON.parseArray(
                FileUtil.inputStream2String(context?.resources?.assets?.open("address.txt")),
                AreaProvince::class.java
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun saveAddress(
        id: String?,
        name: String,
        tel: String,
        province: String?,
        city: String?,
        county: String?,
        address: String?,
        is_default: String,
        postCode: String?,
    ) {
        // The arguments go into SaveAddressRequest in the same order they arrive, and id may be
        // null.
        NetworkClient.getInstance()
            .asyncRequest(SaveAddressRequest(id, name, tel, province, city, county, address, is_default, postCode),
                object : BusinessResponseCallback<Any?>() {
                    override fun onError(exception: java.lang.Exception?, requestException: BusinessRequestException?) {
                        // The toast shows the business error message, and requestException may
                        // itself be null.
                        ToastUtils.showShort(requestException?.msg)
                    }

                    override fun onSuccess(result: Any?) {
                        // If the view is already detached, a successful save does nothing.
                        view?.close()
                    }
                })
    }

    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(disposable)
    }
}
