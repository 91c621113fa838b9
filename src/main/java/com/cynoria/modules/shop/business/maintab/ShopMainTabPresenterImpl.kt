/*
 * Loads pages of goods for the shop tab and hands them to the view as ShopMainTabItemPresenter
 * items. Each fetch makes a blocking NetworkClient call on the io scheduler, wraps the result in a
 * Holder whose value is null when the response failed, and handles it on the main thread. page and
 * hasMore keep paging state between calls: refresh resets page to 1, loadMore advances it, and a
 * failed load-more steps it back. Results reach the view only after attachView has run, and
 * onDestroy cancels requests tagged with this presenter and detaches the view.
 */
package com.cynoria.modules.shop.business.maintab

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.shop.business.maintab.model.GoodsListInfo
import com.cynoria.modules.shop.business.maintab.model.GoodsListRequest
import com.cynoria.modules.shop.business.maintab.vhs.ShopMainTabItemPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class ShopMainTabPresenterImpl : ShopMainTabPresenter {
    private var view: ShopMainTabView? = null
    private var disposable: Disposable? = null
    private var page: Int = 1
    private var hasMore: Boolean = true
    private val initialPage: Int = 1

    /**
     * just("") followed by map delays the network call until subscription, so it runs on the io
     * thread and not on the caller's.
     */
    private fun fetchGoodsObservable(): Observable<Holder<List<GoodsListInfo>?>> =
        Observable.just("")
            .map {
                fetchGoods(it)
            }
            .subscribeOn(Schedulers.io())

    private fun fetchGoods(s: String): Holder<List<GoodsListInfo>?> {
        val response = NetworkClient.getInstance()
            .executeSync<List<GoodsListInfo>>(
                GoodsListRequest(page),
                object : TypeToken<List<GoodsListInfo>>() {}.type
            )
        // A null response or one not marked succeeded gives Holder(null), which both success
        // handlers treat as an empty page.
        return Holder(if (response != null && response.isSucceed) response.get() else null)
    }

    @SuppressLint("CheckResult")
    private fun refreshGoods() {
        fetchGoodsObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { next ->
                    onRefreshSuccess(next)
                },
                { e ->
                    onRefreshError(e)
                }
            )
    }

    /**
     * Refresh results end the layout's refresh through view.finishLoadMore, which the fragment
     * passes on to SmartRefreshLayout.finishRefresh.
     */
    private fun onRefreshSuccess(e: Holder<List<GoodsListInfo>?>?) {
        val list = e?.value
        if (list.isNullOrEmpty()) {
            view?.finishLoadMore(true, hasMore)
            view?.showGoodsList(listOf())
            return
        }
        // Twenty items count as a full page: 20 gives hasMore true, 13 gives false.
        hasMore = list.size >= 20
        view?.finishLoadMore(true, hasMore)
        view?.showGoodsList(list.map { ShopMainTabItemPresenter(it) })
    }

    /**
     * An error still ends the refresh, and the empty list makes the fragment show its retry state.
     */
    private fun onRefreshError(e: Throwable?) {
        view?.finishLoadMore(false, hasMore)
        view?.showGoodsList(listOf())
    }

    @SuppressLint("CheckResult")
    private fun loadMoreGoods() {
        fetchGoodsObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { next ->
                    onLoadMoreSuccess(next)
                },
                { e ->
                    onLoadMoreError(e)
                }
            )
    }

    private fun onLoadMoreSuccess(e: Holder<List<GoodsListInfo>?>?) {
        // Falls through to the "no more" branch also when no view is attached.
        e?.value?.let { list ->
            if (list.isNotEmpty()) {
                view?.appendGoodsList(list.map { ShopMainTabItemPresenter(it) })
                hasMore = list.size >= 20
            } else {
                hasMore = false
            }
            view?.finishRefresh(true, hasMore)
        } ?: run {
            hasMore = false
            view?.finishRefresh(true, false)
        }
    }

    private fun onLoadMoreError(e: Throwable?) {
        view?.finishRefresh(false, hasMore)
        // Undoes the increment from loadMore, so after page 3 fails the next loadMore asks for
        // page 3 again.
        page--
    }

    override fun attachView(view: ShopMainTabView) {
        MainSpManager.SpManagerHolder.getInstance().init()
        this.view = view
    }

    override fun refresh() {
        refreshGoods()
        // The next loadMore therefore asks for page 2.
        page = initialPage
    }

    override fun loadMore() {
        page++
        loadMoreGoods()
    }

    override fun onDestroy() {
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(disposable)
        this.view = null
    }
}
