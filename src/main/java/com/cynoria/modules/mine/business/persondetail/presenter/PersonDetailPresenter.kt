/*
 * Loads a user's lists for a person detail page and turns them into item presenters for a
 * PersonDetailListView. loadFirstPage fetches the first article page and the first card page
 * together on an IO thread and hands both built lists to showCombinedData. refreshList then pages
 * either the article list through a callback request or the card list through an Rx chain, chosen
 * by httpRequest. Both paging paths share one page counter: refreshList moves it before each
 * request, and failure branches step it back so the next load-more asks for the same page again.
 * attachView must come before any load, since every result handler drops its result while view is
 * null.
 */
package com.cynoria.modules.mine.business.persondetail.presenter

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.mine.business.persondetail.model.CollectArticleListRequest
import com.cynoria.modules.mine.business.persondetail.model.CollectDvListRequest
import com.cynoria.modules.mine.business.persondetail.model.PersonDetailPageListResp
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailListView
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailRefreshPresenter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections

/**
 * userId is sent as the user filter of every request made here; it may be null and is passed on as
 * it is.
 */
class PersonDetailPresenter(private val userId: String?) : PersonDetailRefreshPresenter {

    /**
     * Set by attachView and cleared by onDestroy; each result handler returns early while it is
     * null, so responses that arrive after destroy are dropped.
     */
    private var view: PersonDetailListView? = null
    /**
     * Holds the latest Rx paging subscription; onDestroy disposes it together with
     * firstPageDisposable.
     */
    private var pageDisposable: Disposable? = null
    private var firstPageDisposable: Disposable? = null
    /**
     * 1-based page index shared by both paging paths. Example: page is 2, a load-more makes it 3,
     * that request fails, page drops back to 2, and the next load-more asks for 3 again.
     */
    private var page = 1
    /**
     * Maps each entry of resp.list through ArticlePresenterFactory with the menu hidden; entries
     * for which the factory returns null are skipped, so the result can be shorter than the list.
     * A null resp or an empty list gives an empty list.
     */
    private fun buildArticleItems(resp: PersonDetailPageListResp?): ArrayList<Any> {
        val data = arrayListOf<Any>()
        val list = resp?.list
        if (list.isNullOrEmpty()) {
            return data
        }
        list.forEach {
            ArticlePresenterFactory.createArticleItem(
                model = it,
                showMenu = false,
            )?.also(data::add)
        }
        return data
    }

    /**
     * Keeps only entries whose data is a VLzcArticleModel or a HomeArticleLiaoModel, wrapping each
     * in its matching presenter with the same source label. Any other data type is dropped, so
     * order follows the input but the count can shrink.
     */
    private fun buildHomeItems(list: List<VHomeListModel>?): List<Any> {
        val data = arrayListOf<Any>()
        if (list.isNullOrEmpty()) {
            return data
        }

        list.forEach {
            when (val model = it.data) {
                is VLzcArticleModel -> {
                    data.add(
                        HomeLzcArticlePresenter(
                            model,
                            source = "个人主页",
                        ),
                    )
                }
                is HomeArticleLiaoModel -> {
                    data.add(
                        HomeArticleItemPresenter(
                            model,
                            source = "个人主页",
                        ),
                    )
                }
            }
        }

        return data
    }

    /**
     * Fetches one article page through the callback API; pageIndex decides whether the result
     * replaces the list (1) or is appended to it.
     */
    private fun requestPage(pageIndex: Int) {
        val request = CollectArticleListRequest(
            userId = userId,
            page = page,
        )
        NetworkClient.getInstance().request(request, object : BusinessResponseCallback<PersonDetailPageListResp>() {
            override fun onError(e: Exception?, req: BusinessRequestException?) {
                val pageView = view ?: return
                // A failed first page shows a network error placeholder in place of the list.
                if (pageIndex == 1) {
                    pageView.showFirstPage(Collections.singletonList(EmptyStateFactory.createNetErrorEmpty()))
                } else {
                    // The next load-more asks for the failed page again.
                    page--
                    pageView.appendPage(Collections.emptyList())
                }
                // Load-more is switched off after any failure, and only a later successful result
                // switches it back on.
                view?.setLoadMoreEnabled(false)
            }

            override fun onSuccess(resp: PersonDetailPageListResp?) {
                val pageView = view ?: return
                val data = buildArticleItems(resp)
                if (pageIndex == 1) {
                    // An empty first page shows the article-empty placeholder instead of an empty
                    // list; an empty later page is still appended, which ends the load-more with
                    // nothing added.
                    if (data.isEmpty()) {
                        pageView.showFirstPage(Collections.singletonList(EmptyStateFactory.createArticleEmpty()))
                    } else {
                        pageView.showFirstPage(data)
                    }
                } else {
                    pageView.appendPage(data)
                }
                view?.setLoadMoreEnabled(true)
            }
        })
    }

    /**
     * Runs fetchArticleList on the IO scheduler and delivers its Holder on the main thread; an
     * exception thrown by the blocking request goes to applyArticleListError.
     */
    private fun requestPageRx(pageIndex: Int) {
        pageDisposable = Observable.just("")
            .map { fetchArticleList(pageIndex, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyArticleList(pageIndex, it) },
                { applyArticleListError(pageIndex, it) },
            )
    }

    /**
     * Blocking card list request for pageIndex. A null or unsuccessful response becomes a Holder
     * with a null value rather than an error, and the Holder wrapper is needed because an RxJava 2
     * map step cannot emit null.
     */
    private fun fetchArticleList(pageIndex: Int, it: String): Holder<List<VHomeListModel>?> {
        val response = NetworkClient.getInstance().syncRequest(
            CollectDvListRequest(
                uid = userId,
                page = pageIndex,
            ),
            CollectDvListRequest.responseType(),
        )
        return Holder(if (response != null && response.isSucceed) response.get() else null)
    }

    private fun applyArticleList(pageIndex: Int, holder: Holder<List<VHomeListModel>?>) {
        val pageView = view ?: return
        val data = buildHomeItems(holder.value)
        if (pageIndex == 1) {
            if (data.isEmpty()) {
                pageView.showFirstPage(Collections.singletonList(EmptyStateFactory.createArticleEmpty()))
            } else {
                pageView.showFirstPage(data)
            }
        } else {
            // A null value means the request did not succeed, so the page is stepped back; a
            // successful but empty page keeps the counter.
            if (holder.value == null) page--
            pageView.appendPage(data)
        }
        // Load-more stays enabled even when holder.value was null, because that case is handled as
        // an empty page, not as an error.
        pageView.setLoadMoreEnabled(true)
    }

    private fun applyArticleListError(pageIndex: Int, throwable: Throwable) {
        val pageView = view ?: return
        if (pageIndex == 1) {
            pageView.showFirstPage(Collections.singletonList(EmptyStateFactory.createNetErrorEmpty()))
        } else {
            page--
            pageView.appendPage(Collections.emptyList())
        }
        view?.setLoadMoreEnabled(false)
    }

    /**
     * Issues the article request and then the card request on the calling IO thread. Each failure
     * turns only its own half of the pair into null, so one list can still show while the other is
     * empty.
     */
    private fun fetchFirstPage(it: String): Pair<PersonDetailPageListResp?, List<VHomeListModel>?> {
        val listResponse = NetworkClient.getInstance().syncRequest(
            CollectArticleListRequest(
                userId = userId,
                page = 1,
            ),
            PersonDetailPageListResp::class.java,
        )
        val cardResponse = NetworkClient.getInstance().syncRequest(
            CollectDvListRequest(
                uid = userId,
                page = 1,
            ),
            CollectDvListRequest.responseType(),
        )
        val resp = if (listResponse != null && listResponse.isSucceed) listResponse.get() else null
        val list = if (cardResponse != null && cardResponse.isSucceed) cardResponse.get() else null
        return Pair(resp, list)
    }

    /**
     * Both halves go through the same builders as paging, so a failed half reaches
     * showCombinedData as an empty list.
     */
    private fun applyFirstPage(pair: Pair<PersonDetailPageListResp?, List<VHomeListModel>?>) {
        val pageView = view ?: return
        val articles = buildArticleItems(pair.first)
        val cards = buildHomeItems(pair.second)
        pageView.showCombinedData(articles, cards)
    }

    fun attachView(view: PersonDetailListView) {
        this.view = view
    }

    /** The collect page's names of [attachView] and [loadFirstPage]. */
    fun bindView(view: PersonDetailListView) = attachView(view)
    fun loadInitialData() = loadFirstPage()

    /**
     * Always loads page 1 of both lists and leaves the page counter alone; on a new presenter page
     * is 1, so the following load-more asks for page 2.
     */
    fun loadFirstPage() {
        firstPageDisposable = Observable.just("")
            .map { fetchFirstPage(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyFirstPage(it) },
                { },
            )
    }

    /**
     * A refresh resets page to 1, and a load-more adds one before the request, so both request
     * paths read the updated value.
     */
    override fun refreshList(isRefresh: Boolean, httpRequest: Boolean) {
        page = if (isRefresh) {
            1
        } else {
            page + 1
        }
        // httpRequest selects the callback-based article list, otherwise the Rx-based card list
        if (httpRequest) {
            requestPage(page)
        } else {
            requestPageRx(page)
        }
    }

    /**
     * Clearing view first makes any handler still in flight return early; the two Rx subscriptions
     * are then disposed.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(pageDisposable)
        DisposableHelper.dispose(firstPageDisposable)
    }

}
