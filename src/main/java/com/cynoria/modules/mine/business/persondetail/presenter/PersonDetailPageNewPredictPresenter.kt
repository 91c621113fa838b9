/*
 * Builds the prediction feed of a person-detail page, made of a statistics header, a latest block
 * and a paged history block, and renders it into an attached PersonDetailFeedView. loadPredictions
 * runs the blocking requests on the io scheduler through fetchPredictData, then renderPredictData
 * or renderPredictError updates the view on the main thread. A refresh fetches statistics, latest
 * and history page 1, while a load-more fetches only the next history page, so the first two parts
 * of its result are null. attachView must run first, because it also loads the preferences that
 * buildLatestItems reads.
 */
package com.cynoria.modules.mine.business.persondetail.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyHolderPresenter
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.mine.business.persondetail.model.ArticleStatisticsRequest
import com.cynoria.modules.mine.business.persondetail.model.HistoryArticleRequest
import com.cynoria.modules.mine.business.persondetail.model.LatestArticleRequest
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel
import com.cynoria.modules.mine.business.persondetail.model.PersonStatisticsResponse
import com.cynoria.modules.mine.business.persondetail.page.PersonDetailFeedView
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonNewPredictArticlePresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonNewPredictLzcArticlePresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonNewPredictStatisticsPresenter
import com.cynoria.modules.mine.business.persondetail.viewholders.PersonPredictBlockTitlePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * goodLeagueList and fromPage are only handed to the statistics item, and callback receives the
 * Int that item reports.
 */
class PersonDetailPageNewPredictPresenter(private val goodLeagueList: List<LeagueLinkModel>?, private val fromPage: String?, val callback: ((isFollow: Int) -> Unit)) : BaseMvpContract.IMvpPresenter {

    private var view: PersonDetailFeedView? = null
    /**
     * Holds the history page last requested; loadPredictions moves it, and the render paths step
     * it back after a failed load-more.
     */
    private var pageIndex = 1
    private var preferencesUtil: PreferencesUtil? = null
    /**
     * Only the most recent subscription is kept, and that is the one onDestroy disposes.
     */
    private var disposable: Disposable? = null

    fun attachView(view: PersonDetailFeedView) {
        this.view = view
        // buildLatestItems reads user extra info from these preferences, so without attachView the
        // latest items carry none.
        preferencesUtil = MainSpManager.getInstance().spUtil()
    }

    fun loadPredictions(
        isRefresh: Boolean,
        uid: String?,
        source: String?,
    ) {
        // The page index moves before the request and steps back when a load-more fails, so the
        // next call asks for the same page again.
        pageIndex = if (isRefresh) 1 else pageIndex + 1

        // requests run off the main thread, results are rendered on the main thread
        disposable = Observable.just("")
            .map {
                fetchPredictData(
                    isRefresh = isRefresh,
                    uid = uid,
                    source = source,
                    it = it,
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                renderPredictData(
                    isRefresh = isRefresh,
                    source = source,
                    it = it,
                )
            }, {
                renderPredictError(isRefresh, it)
            })
    }

    /**
     * The requests run synchronously and in order. A failed or unsuccessful response leaves its
     * slot null rather than throwing, so one failing call does not drop the others. The history
     * request reads pageIndex, which loadPredictions has already moved.
     */
    private fun fetchPredictData(isRefresh: Boolean, uid: String?, source: String?, it: String): Triple<PersonStatisticsResponse?, List<VHomeListModel>?, List<VHomeListModel>?> {
        var statisticsData: PersonStatisticsResponse? = null
        var latestListData: List<VHomeListModel>? = null
        if (isRefresh) {
            val statRequest = NetworkClient.getInstance().syncRequest(
                ArticleStatisticsRequest(uid),
                PersonStatisticsResponse::class.java,
            )
            if (statRequest?.isSucceed == true) {
                statisticsData = statRequest.get()
            }
            val latestRequest = NetworkClient.getInstance().syncRequest(
                LatestArticleRequest(uid, source),
                LatestArticleRequest.responseType(),
            )
            if (latestRequest?.isSucceed == true) {
                latestListData = latestRequest.get()
            }
        }
        val historyRequest = NetworkClient.getInstance().syncRequest(
            HistoryArticleRequest(uid, pageIndex, source),
            HistoryArticleRequest.responseType(),
        )
        val historyListData = if (historyRequest?.isSucceed == true) {
            historyRequest.get()
        } else {
            null
        }
        return Triple(statisticsData, latestListData, historyListData)
    }

    private fun renderPredictData(isRefresh: Boolean, source: String?, it: Triple<PersonStatisticsResponse?, List<VHomeListModel>?, List<VHomeListModel>?>) {
        // On a load-more, a null history result counts as a failure: with pageIndex moved to 3, it
        // drops back to 2. This runs before the view check, so the counter stays right even after
        // the view is detached.
        if (!isRefresh && it.third == null) pageIndex--
        if (view == null) return
        // Only a refresh fetches statistics, so on a load-more first is null and this branch
        // always builds items. On a refresh, a non-empty reason from statistics replaces the whole
        // list with a message state.
        if (it.first?.reason.isNullOrEmpty()) {
            val items = ArrayList<Any>()
            items.addAll(buildStatisticsItems(it.first, it.second, it.third, source))
            // 最新方案
            items.addAll(buildLatestItems(it.second))
            // 历史方案
            items.addAll(buildHistoryItems(isRefresh, it.third))
            // Example: statistics plus 3 latest and 5 history entries of known types give 1 +
            // (title, spacer, 3) + (title, spacer, 5) = 13 items. A refresh that yields no items
            // at all shows the no-data state instead.
            if (isRefresh) {
                view?.showListData(items.ifEmpty { listOf(EmptyStateFactory.createNoData()) })
            } else {
                view?.appendListData(items)
            }
        } else {
            view?.showListData(
                listOf(
                    EmptyStateFactory.createMessageState(false, it.first?.reason ?: "还没有任何方案哦")
                ),
            )
        }
        // Refresh is re-enabled after any successful fetch, including one that ends in the message
        // state.
        view?.setRefreshEnabled(true)
    }

    private fun renderPredictError(isRefresh: Boolean, it: Throwable) {
        // Mirrors the step back in renderPredictData, so the failed page is asked for again on the
        // next call.
        if (!isRefresh) pageIndex--
        if (view == null) return
        // An empty list clears the view on refresh or appends nothing on load-more, and refresh is
        // then turned off.
        if (isRefresh) {
            view?.showListData(emptyList())
        } else {
            view?.appendListData(emptyList())
        }
        view?.setRefreshEnabled(false)
    }

    private fun buildStatisticsItems(
        statResponse: PersonStatisticsResponse?,
        latestListData: List<VHomeListModel>?,
        historyListData: List<VHomeListModel>?,
        source: String?,
    ): List<Any> {
        val items = ArrayList<Any>()
        // With source "0" and no latest or history entries, the header is left out even when
        // statistics exist. Without statistics there is never a header.
        if ((latestListData.isNullOrEmpty() && historyListData.isNullOrEmpty()) && source == "0") return items
        statResponse ?: return items
        items.add(
            PersonNewPredictStatisticsPresenter(
                statistics = statResponse,
                newGoodLeague = goodLeagueList,
                pageFrom = fromPage,
            ){
                // Forwards the Int reported by the statistics item to the constructor's callback
                // unchanged.
                callback.invoke(it)
            },
        )
        return items
    }

    private fun buildLatestItems(latestListData: List<VHomeListModel>?): List<Any> {
        val userExtraInfo = preferencesUtil?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val items = ArrayList<Any>()
        // A null or empty list adds nothing, not even the title, so the whole block disappears.
        val data = latestListData ?: return items
        if (data.isEmpty()) {
            return items
        }
        // 最新方案
        items.add(PersonPredictBlockTitlePresenter("最新方案（${data.size}）"))
        items.add(EmptyHolderPresenter(DpiUtil.dp2px(4f)))
        data.forEach { listModel ->
            when (val data = listModel.data) {
                is VLzcArticleModel -> items.add(PersonNewPredictLzcArticlePresenter(true, data))
                is HomeArticleLiaoModel -> items.add(
                    PersonNewPredictArticlePresenter(
                        isLatest = true,
                        predict = data,
                        userExtraInfo = userExtraInfo,
                    ),
                )
            }
        }
        return items
    }

    private fun buildHistoryItems(isRefresh: Boolean, historyListData: List<VHomeListModel>?): List<Any> {
        val items = ArrayList<Any>()
        val data = historyListData ?: return items
        if (data.isEmpty()) {
            return items
        }
        // 历史方案
        if (isRefresh){
            items.add(PersonPredictBlockTitlePresenter("历史方案"))
        }
        items.add(EmptyHolderPresenter(DpiUtil.dp2px(4f)))
        // Entries whose data is neither type are skipped. Unlike latest items, these are built
        // without user extra info.
        data.forEach { listModel ->
            when (val data = listModel.data) {
                is VLzcArticleModel -> items.add(PersonNewPredictLzcArticlePresenter(false, data))
                is HomeArticleLiaoModel -> items.add(
                    PersonNewPredictArticlePresenter(
                        isLatest = false,
                        predict = data,
                    ),
                )
            }
        }
        return items
    }

    override fun onDestroy() {
        view = null
        // Render callbacks that still arrive after this find a null view and only adjust
        // pageIndex.
        DisposableHelper.dispose(disposable)
    }
}
