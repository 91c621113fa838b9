/*
 * Runs match search and hint loading with RxJava and hands the results to an attached
 * MatchSearchView. Each request runs as a blocking NetworkClient call on the io scheduler and is
 * observed on the main thread. Callbacks go through the nullable view, so nothing is shown until
 * attachView is called. An unsuccessful response becomes null, which the callbacks turn into
 * placeholders, and onDestroy disposes both subscriptions.
 */
package com.cynoria.modules.match.business.matchcommon.search.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.match.business.matchcommon.search.MatchSearchView
import com.cynoria.modules.match.business.matchcommon.search.model.MatchHintResponse
import com.cynoria.modules.match.business.matchcommon.search.model.MatchSearchResponse
import com.cynoria.modules.match.business.matchcommon.search.model.MatchSearchTeamBean
import com.cynoria.modules.match.business.matchcommon.search.model.SearchHeaderRequest
import com.cynoria.modules.match.business.matchcommon.search.model.SearchHotMatchModel
import com.cynoria.modules.match.business.matchcommon.search.model.SearchMatchRequest
import com.cynoria.modules.match.business.matchcommon.search.model.SearchRecommendRequest
import com.cynoria.modules.match.business.matchcommon.search.vhs.MatchSearchItemPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Hints subscription, kept apart from searchDisposable so that a new search leaves it running.
     */
    private var disposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var view: MatchSearchView? = null

    //搜索比赛
    fun search(keyword: String) {
        NetworkClient.getInstance().unregister(this)
        // Only the latest search is held here, so an earlier search is disposed before the new
        // one starts.
        DisposableHelper.dispose(searchDisposable)
        searchDisposable = Observable.just(keyword)
            .map { k ->
                val response = NetworkClient.getInstance().execute(
                        SearchMatchRequest(k),
                        MatchSearchResponse::class.java
                    )
                    // Holder carries a possibly null result through map, which in RxJava 2 may not
                    // emit null.
                    Holder(response.takeIf { it.isSucceed }?.get())
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    view?.apply {
                    val searchResponse = it.value
                    val items = buildItems(searchResponse?.matchList)
                    // An empty or null matchList yields one search-empty placeholder row instead
                    // of an empty list.
                    val list: List<Any> = if (items.isEmpty()) {
                        listOf(EmptyVhBuilder.genSearchEmpty())
                    } else {
                        val list1 = buildItems(searchResponse?.matchList)
                        list1
                    }
                    showHotMatches(list)
                }
            }, {
                    view?.apply {
                    // Errors, including exceptions thrown by execute, replace the list with the
                    // network-error placeholder.
                    showHotMatches(listOf(EmptyVhBuilder.genNetErrorEmpty(false)))
                }
            })
    }

    //请求推荐
    fun loadHints() {
        // Both requests run one after the other in one map call, so their results arrive together
        // as a Pair.
        disposable = Observable.just("").map {
                Pair(
                        NetworkClient.getInstance()
                            .execute(SearchHeaderRequest(), MatchHintResponse::class.java)
                            .takeIf { it.isSucceed }?.get()
                    ,
                        NetworkClient.getInstance()
                            .execute(
                                SearchRecommendRequest(),
                                SearchRecommendRequest.hotMatchListType
                            )?.takeIf { it.isSucceed }?.get() as List<SearchHotMatchModel>?
                    )
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Either half may be null when its request did not succeed; on error the hint is
                // an empty string and the list is null.
                view?.apply { showHints(it.first?.desc, it.second) }
        }, { view?.apply { showHints("", null) } })
    }

    private fun buildItems(list: List<MatchSearchTeamBean>?): List<Any> {
        // One MatchSearchItemPresenter per bean, in list order; a null list gives an empty list.
        return ArrayList<Any>().apply {
            list?.forEach {
                add(MatchSearchItemPresenter(it))
            }
        }
    }


    fun attachView(view: MatchSearchView) {
        this.view = view
    }

    override fun onDestroy() {
        NetworkClient.getInstance().unregister(this)
        // Both subscriptions are disposed so that no callback reaches the view after destruction.
        DisposableHelper.dispose(disposable)
        DisposableHelper.dispose(searchDisposable)
    }
}
