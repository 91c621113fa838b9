/*
 * Loads the material list in the background and hands it to an attached DataMaterialView.
 * attachView must come before start, because the subscriber drops any result while no view is set.
 * A failed request, an unsuccessful response and an empty list all reach the view as null.
 * onDestroy cancels requests signed with this presenter, disposes the subscription and detaches
 * the view.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.data.business.model.DataMaterialResponse
import com.cynoria.modules.data.business.model.CategoryListRequest as MaterialListRequest
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter that loads the data material list.
 */
class DataMaterialPresenter : BaseMvpContract.IMvpPresenter {

    private var view: DataMaterialView? = null
    private var disposable: Disposable? = null

    fun attachView(view: DataMaterialView) {
        this.view = view
    }

    fun start() {
        // Observable.just("") only supplies a trigger value. The blocking request in
        // fetchMaterials runs on an io thread, and the result is delivered on the main thread.
        disposable = Observable.just("")
            .map { fetchMaterials(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                // An empty list is collapsed to null, so the view handles a single case for
                // nothing to show.
                if (result.value.isNullOrEmpty()) {
                    v.showMaterials(null)
                } else {
                    v.showMaterials(result.value)
                }
            }, {
                val v = view ?: return@subscribe
                v.showMaterials(null)
            })
    }

    override fun onDestroy() {
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(disposable)
        view = null
    }

    companion object {
        /**
         * The list is null when the response is null or not isSucceed. It is wrapped in Holder
         * because an RxJava 2 map step may not emit null.
         */
        private fun fetchMaterials(it: String): Holder<List<DataMaterialResponse>?> {
            val response = NetworkClient
                .getInstance()
                .requestSync(MaterialListRequest(), MaterialListRequest.getCategoryType())
            val list = if (response != null && response.isSucceed) {
                response.get() as List<DataMaterialResponse>?
            } else {
                null
            }
            return Holder(list)
        }
    }
}
