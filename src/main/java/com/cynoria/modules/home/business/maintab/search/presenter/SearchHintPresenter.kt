/*
 * Loads search hints and search results off the main thread and hands them to an attached
 * HomeSearchView on the main thread. Call attachView first, because every callback goes through
 * the held view and does nothing while it is null. Each blocking syncRequest runs inside map on
 * the io scheduler, and its reply is wrapped in a Holder whose value is null when the response did
 * not succeed. onDestroy disposes both subscriptions and drops the view.
 */
package com.cynoria.modules.home.business.maintab.search.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.home.business.maintab.search.HomeSearchView
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchHintResponse
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchResultBean
import com.cynoria.modules.home.business.maintab.search.model.SearchHintRequest
import com.cynoria.modules.home.business.maintab.search.model.SearchResultRequest
import com.cynoria.modules.home.business.maintab.search.vhs.SearchResultItem
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchHintPresenter(private val searchString: String?) :
    BaseMvpContract.IMvpPresenter {

    private var v: HomeSearchView? = null
    private var disposableReq: Disposable? = null
    private var disposableSearchResult: Disposable? = null

    fun attachView(view: HomeSearchView) {
        this.v = view
    }

    fun loadHints() {
        // The emitted value is ignored and only makes map run once under subscribeOn(io); the
        // constructor's searchString is what goes to the hint request as its type.
        disposableReq = Observable.just("")
            .map { input ->
                NetworkClient.getInstance().syncRequest(
                    SearchHintRequest(searchString),
                    HomeSearchHintResponse::class.java
                ).let { response ->
                    Holder(
                        if (response.isSucceed) {
                            response.get() as HomeSearchHintResponse
                        } else {
                            // A failed response gives a Holder with a null value, so the view
                            // receives null just as it does on a thrown error.
                            null
                        }
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                v?.showHintResponse(it.value)
            }, {
                v?.showHintResponse(null)
            })
    }

    fun search(content: String, filterType: String?) {
        // Any earlier search is cancelled and disposed before a new one starts, so a slow earlier
        // reply cannot overwrite the results of the latest query.
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(this.disposableSearchResult)
        disposableSearchResult = Observable.just("")
            .map { input ->
                NetworkClient.getInstance().syncRequest(
                    SearchResultRequest(content, filterType),
                    SearchResultRequest.createResultType()
                ).let {
                    Holder(if (it.isSucceed) it.get() as List<HomeSearchResultBean> else null)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (v == null) return@subscribe
                // A failed response and an empty list both show the search empty placeholder; only
                // a thrown error shows the network error placeholder below.
                if (it.value == null || it.value!!.isEmpty()) {
                    v?.showResults(listOf(EmptyVhBuilder.genSearchEmpty()))
                } else {
                    // Each bean is wrapped in a SearchResultItem, whose annotation names
                    // HomeSearchUserItemVh as the holder that renders it.
                    val resultItems = arrayListOf<Any>()
                    it.value!!.forEach {
                        resultItems.add(SearchResultItem(it))
                    }
                    this.v?.showResults(resultItems)
                }
            }, {
                if (v == null) return@subscribe
                v?.showResults(listOf(EmptyVhBuilder.genNetErrorEmpty()))
            })
    }

    fun onIndexChanged(index: Int) {

    }

    override fun onDestroy() {
        // Disposing both subscriptions and clearing v keeps late replies from reaching a destroyed
        // view.
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(this.disposableReq)
        DisposableHelper.dispose(this.disposableSearchResult)
        this.v = null
    }
}
