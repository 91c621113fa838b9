/*
 * Fetches the hot-match list for a MatchHotView and hands the results back to it on the main
 * thread. A state of 0 loads the first page plus a banner and follow ids; a negative state loads
 * head data and a positive state loads more. A successful first-page load keeps its
 * HotMatchDataStore, records its last position and starts a 10-second poll. Both refreshMatches
 * and the poll work on that stored list. attachView must come before loading, or results are
 * dropped; onDestroy disposes the load and poll subscriptions and detaches the view.
 */
package com.cynoria.modules.hotmatch.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.BannerRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.hot.datastruct.HotMatchDataStore
import com.cynoria.modules.match.business.hot.model.HotMatchListRequest
import com.cynoria.modules.match.business.hot.model.HotMatchLiveRequest
import com.cynoria.modules.match.business.hot.model.HotMatchListResponse
import com.cynoria.modules.match.business.hot.model.MatchFollowIdsRequest
import com.cynoria.modules.match.business.maintab.MatchHotView
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.network.client.NetworkClient
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HotMatchPresenter : BaseMvpContract.IMvpPresenter {

    private var view: MatchHotView? = null
    private var loadDisposable: Disposable? = null
    private var pollDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    private var polling = false
    private var matchList: HotMatchDataStore? = null
    private var lastPosition = 0
    private var refreshing = false

    fun attachView(view: MatchHotView) {
        this.view = view
    }

    fun loadMatches(state: Int) {
        val hotListRequest = HotMatchListRequest(state)
        // Only a first-page load asks for a banner. Head and more loads pass null, so their banner
        // slot is always null.
        val bannerRequest = if (state == 0) BannerRequest(28) else null
        val followIdsRequest = MatchFollowIdsRequest()

        // The requests run one after another, blocking on the io thread. A call that fails or
        // reports no success becomes null in the Triple rather than an error. Only an exception
        // thrown by a call reaches the error callback.
        loadDisposable = Observable.just("")
            .map { _ ->
                val banner = bannerRequest?.let {
                    NetworkClient.instance().execute(it, CommonAdsResp::class.java)
                        ?.takeIf { response -> response.isSucceed }?.get()
                }
                val hotResp = NetworkClient.instance().execute(hotListRequest, HotMatchListResponse::class.java)
                    ?.takeIf { it.isSucceed }?.get()
                val followResp = NetworkClient.instance().execute(followIdsRequest, MatchFollowIdsResponse::class.java)
                    ?.takeIf { it.isSucceed }?.get()
                Triple(banner, hotResp, followResp?.matchIds)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (bannerResp, hotResp, matchIds) ->
                val self = view ?: return@subscribe
                // Only a first-page load replaces the stored list that refresh and polling use.
                val list = HotMatchDataStore().also {
                    // A head or more load builds a fresh store that is used for this result only
                    // and then discarded.
                    if (state == 0) matchList = it
                    it.addData(hotResp, matchIds)
                }
                val items = list.buildList(state == 0)
                when {
                    state == 0 -> {
                        // This is the index of the last item, e.g. 19 for 20 items. refreshMatches
                        // scrolls back to it when a refresh is not merged.
                        lastPosition = list.size() - 1
                        self.onFirstPageLoaded(true, bannerResp, lastPosition, items)
                        // Safe to reach on every first-page load: the polling flag makes later
                        // calls return at once.
                        startPolling()
                    }
                    state < 0 -> self.onHeadDataLoaded(true, items)
                    else -> self.onMoreDataLoaded(true, items)
                }
            }, { _ ->
                val self = view ?: return@subscribe
                when {
                    // Each failure goes to the same callback a success of that state would use,
                    // with false and null data.
                    state == 0 -> self.onFirstPageLoaded(false, null, 0, null)
                    state < 0 -> self.onHeadDataLoaded(false, null)
                    else -> self.onMoreDataLoaded(false, null)
                }
            })
    }

    fun refreshMatches() {
        // Stops overlapping refreshes and refuses to run before a first page has been stored.
        if (refreshing) return
        if (matchList == null) return

        refreshing = true
        val hotListRequest = HotMatchListRequest(0)
        val followIdsRequest = MatchFollowIdsRequest()

        refreshDisposable = Observable.just("")
            .map { _ ->
                val hotResp = NetworkClient.instance().execute(hotListRequest, HotMatchListResponse::class.java)
                    ?.takeIf { it.isSucceed }?.get()
                val followResp = NetworkClient.instance().execute(followIdsRequest, MatchFollowIdsResponse::class.java)
                    ?.takeIf { it.isSucceed }?.get()
                Pair(hotResp, followResp?.matchIds)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (hotResp, matchIds) ->
                refreshing = false
                val self = view ?: return@subscribe
                val list = matchList
                // The new data is merged only when the store reports the same dataset. The page is
                // then redelivered with a null banner and lastPosition is left unchanged.
                // Otherwise the view is just scrolled back to the last recorded position.
                if (list != null && list.isSameDataset(hotResp)) {
                    list.addData(hotResp, matchIds)
                    val items = list.buildList(true)
                    self.onFirstPageLoaded(true, null, list.size() - 1, items)
                } else {
                    self.scrollToPosition(lastPosition)
                }
            }, { _ ->
                refreshing = false
            })
    }

    // Re-fetches the live hot-match data every 10 seconds once started
    private fun startPolling() {
        if (polling) return
        polling = true
        // The first fetch comes 10 seconds after start, not at once. The stream has no error
        // callback.
        pollDisposable = Flowable.interval(10, 10, TimeUnit.SECONDS)
            .map {
                // The request blocks on the io thread. Holder wraps a response that may be null,
                // because RxJava 2 does not allow null items in a stream.
                val resp = NetworkClient.instance().execute(HotMatchLiveRequest(), HotMatchListResponse::class.java)
                    ?.takeIf { it.isSucceed }?.get()
                Holder(resp)
            }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder ->
                matchList?.updateLive(holder.value)
            }
    }

    /**
     * Clears the load and poll subscriptions, then drops the view so any late result returns
     * early.
     */
    override fun onDestroy() {
        DisposableHelper.dispose(loadDisposable)
        DisposableHelper.dispose(pollDisposable)
        view = null
    }
}
