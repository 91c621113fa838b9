/*
 * Loads tab 4 of the home list page by page through HomeRecommendRepository on an io thread. It
 * turns each response into article and ad presenters and hands them to the attached PageStarView
 * on the main thread. mPage, mHasMore and mDataList persist across calls: a refresh restarts at
 * page 1 and replaces the list, while load-more appends to it. mLoading rejects overlapping calls
 * until the stream errors or completes.
 */
package com.cynoria.modules.home.business.maintab.tabstar

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.ads.ICommonAdsModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.ArticleMarker
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.businesscommon.article.vhs.CommonArticleVideoPresenter
import com.cynoria.modules.home.business.maintab.model.HomeListRequest
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.tabrec.HomeRecommendRepository
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class PageStarPresenterImpl : PageStarPresenter {
    private var view: PageStarView? = null
    /**
     * The last page that returned items. It starts at 1.
     */
    private var mPage = 1
    private var mLoading = false
    private var mHasMore = true
    /**
     * The full list shown so far. A refresh passes this same list object to showData.
     */
    private val mDataList: MutableList<Any> = mutableListOf()
    private fun parseResponse(response: HomeTabsResponse?): List<Any>? {
        // Returns null for a null or empty response. Articles become video items tagged with the
        // view's scene, ads become CommonAdPresenter items, and any other data is dropped.
        return (response?.list ?: Collections.emptyList()).takeIf { it.isNotEmpty() }?.mapNotNull {
            (it.data as? CommonArticleModel)?.let { obj ->
                val parsedItem =
                    ArticlePresenterFactory.createVideoItem(obj, view?.getVideoScene()).apply {
                        (this as? CommonArticleVideoPresenter)?.listener2 = (object : ArticleMarker {
                        })
                    }
                return@mapNotNull parsedItem
            }
            (it.data as? ICommonAdsModel)?.run {
                return@mapNotNull CommonAdPresenter.create(this, "scene_home_list")
            }
            return@mapNotNull null
        }
    }

    private fun requestPage(reqModel: HomeListRequest, it: String) =
        HomeRecommendRepository.load<Any>(null, reqModel)

    private fun handleResult(
        nextPage: Int,
        isRefresh: Boolean,
        triple: Triple<*, HomeTabsResponse?, *>?,
    ) {
        // Once onDestroy has cleared the view, results are discarded without touching mPage or the
        // list.
        view ?: return
        val parsedList = parseResponse(triple?.second) ?: Collections.emptyList()
        // An empty page ends paging. For example, with mPage 3, a load-more that returns items
        // sets mPage to 4, while an empty result keeps 3 and stops the preload.
        mHasMore = parsedList.isNotEmpty()
        if (mHasMore) {
            mPage = nextPage
        }
        if (isRefresh) {
            mDataList.clear()
            if (!mHasMore) {
                // A refresh that yields no items shows a single no-data placeholder instead of an
                // empty list.
                mDataList.add(EmptyStateFactory.createNoData())
            } else {
                mDataList.addAll(parsedList)
            }
            view?.showData(mDataList)
            view?.finishLoadMore(true, mHasMore)
        } else {
            mDataList.addAll(parsedList)
            view?.appendData(parsedList)
            view?.finishRefresh(true, mHasMore)
        }
    }

    private fun handleError(isRefresh: Boolean, error: Throwable?) {
        view ?: return
        if (isRefresh) {
            if (mDataList.isEmpty()) {
                // The retry placeholder is shown only when nothing is on screen yet, so earlier
                // content stays visible.
                view?.showData(listOf(EmptyStateFactory.createButtonState()))
            }
            // After a failed refresh, load-more stays off until the next refresh succeeds.
            mHasMore = false
            view?.finishLoadMore(false, mHasMore)
        } else {
            // mPage is unchanged, so the next load-more asks for the same page again.
            view?.finishRefresh(false, mHasMore)
        }
    }

    private fun resetLoading() {
        mLoading = false
    }

    override fun canLoadMore(): Boolean {
        return mHasMore
    }

    override fun loadData(isRefresh: Boolean) {
        if (mLoading) {
            return
        }
        mLoading = true
        // A refresh always asks for page 1. A load-more asks for mPage + 1, for example 4 when
        // mPage is 3.
        val nextPage = if (isRefresh) 1 else mPage + 1
        val request = HomeListRequest(tabId = 4, page = nextPage)
        // mLoading is reset only in the error and completion callbacks, not when a result arrives.
        Observable.just("").flatMap { requestPage(request, it) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleResult(nextPage, isRefresh, it)
            }, {
                handleError(isRefresh, it)
                resetLoading()
            }, {
                resetLoading()
            })
    }

    override fun attachView(view: PageStarView) {
        this.view = view
    }

    override fun onDestroy() {
        // The view is cleared first, so any later result or error handler returns early.
        view = null
        NetworkClient.getInstance().cancel(this)
    }
}
