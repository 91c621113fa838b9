/*
 * Presenter for an expert discovery screen. It pages through either a predicted-article list or an
 * author list, and on refresh it also loads ads, expert walls and rank configs for the header.
 * Each network call runs a blocking NetworkClient.execute on the io scheduler and wraps the body
 * in a Holder, whose value is null when the call is missing or not marked succeeded. Results reach
 * the attached view on the main thread, so attachView must come before loads. The page counter and
 * loading flag are state shared by all paging calls.
 */
package com.cynoria.modules.discovery.expert

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.MatchPredictPresenter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserActionListener
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ExpertListRequest
import com.cynoria.modules.discovery.business.model.ExpertPredictListRequest
import com.cynoria.modules.discovery.business.model.ExpertWallRequest
import com.cynoria.modules.discovery.business.model.SortConfigRequest
import com.cynoria.modules.discovery.business.pages.DiscoveryProfessorView
import com.cynoria.modules.discovery.business.vhs.DiscoveryProfessorPresenter
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Also receives follow clicks from CommonUserPresenter rows, as their action listener.
 */
class ExpertTabPresenter : BaseMvpContract.IMvpPresenter, CommonUserActionListener {

    /**
     * Nullable so that results arriving after onDestroy are dropped; each deliver method checks it
     * before use.
     */
    private var view: DiscoveryProfessorView? = null

    private var loading = false

    /**
     * Only loadPage stores its subscription here, and each new loadPage call overwrites the
     * previous one.
     */
    private var disposable: Disposable? = null

    /**
     * 1-based page number, read by requestTabs, requestAuthors and fetchAuthorPage when their
     * request actually runs.
     */
    private var page = 1

    override fun onDestroy() {
        // Passes this presenter to NetworkClient.cancel and the paging subscription to
        // DisposableHelper, then clears view so that any late result hits the null checks.
        NetworkClient.instance.cancel(this)
        DisposableHelper.instance.dispose(disposable)
        view = null
    }

    override fun onItemClick(
        adapter: CommonUserPresenter?,
        position: Int,
    ) {
    }

    override fun onFollowClick(
        adapter: CommonUserPresenter?,
        position: Int,
    ) {
        // itemData is null when adapter is null, and toggleFollow then receives a null id and a
        // null state.
        val followItem = adapter?.itemData
        val followState = followItem?.followState
        toggleFollow(followItem?.id, followState)
    }

    fun loadPage(
        tabType: Int,
        isRefresh: Boolean,
        tabKey: String?,
    ) {
        loading = true
        // Example: page 2 before a load-more becomes 3, while a refresh always restarts at 1.
        page = if (isRefresh) 1 else page + 1
        if (isRefresh) {
            // Header data loads as a separate parallel stream and reaches the view independently
            // of the list.
            loadInitialData()
        }
        val request =
            if (tabType == 1) {
                requestTabs()
            } else {
                requestAuthors(tabKey)
            }
        // Both request streams already subscribe on io, so only the delivery thread is set here.
        disposable =
            request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        deliverTabs(isRefresh, response)
                    },
                    { throwable ->
                        deliverTabsError(isRefresh, throwable)
                    },
                    {
                        // loading is cleared on completion; an error reaches deliverTabsError
                        // instead, which clears the flag itself.
                        onLoadComplete()
                    },
                )
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun refreshAuthors(
        tabKey: String?,
        tabId: String?,
    ) {
        loading = true
        page = 1
        // Always restarts at page 1 and replaces the list through showData rather than appending.
        // The dummy item makes fetchAuthorPage run inside map on the io thread.
        Observable
            .just("")
            .map { fetchAuthorPage(tabKey, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    deliverAuthors(tabId, response)
                },
                { throwable ->
                    ignoreError(throwable)
                },
                {
                    onAuthorsComplete()
                },
            )
    }

    fun attachView(view: DiscoveryProfessorView) {
        this.view = view
    }

    /**
     * True from the start of a load until its stream completes or fails.
     */
    fun isLoading(): Boolean = loading

    private fun loadInitialData() {
        // zip emits once, after all three requests finish; if any one errors, deliverTripleError
        // runs and the view gets three nulls.
        Observable
            .zip(
                requestAds(),
                requestProfessorWalls(),
                requestProfessorRanks(),
            ) { adsResponse, wallResponse, rankResponse ->
                Triple(adsResponse.value, wallResponse.value, rankResponse.value)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    deliverTriple(result)
                },
                { throwable ->
                    deliverTripleError(throwable)
                },
            )
    }

    private fun deliverTriple(
        result: Triple<List<CommonAdsResp>?, List<DiscoveryProfessorWallModel>?, List<DiscoveryProfessorRankBean>?>,
    ) {
        view?.onProfessorDataLoaded(
            result.first,
            result.second,
            result.third,
        )
    }

    private fun deliverTripleError(throwable: Throwable) {
        // The throwable is not inspected; every failure looks the same to the view.
        view?.onProfessorDataLoaded(null, null, null)
    }

    private fun deliverTabs(
        isRefresh: Boolean,
        response: Holder<*>,
    ) {
        if (view == null) return
        // The response type decides the row kind: a HomeTabsResponse gives article rows, and
        // anything else is treated as an author list. A null value takes the author branch and
        // yields an empty list.
        val items = if (response.value is HomeTabsResponse) {
            buildTabItems(response.value)
        } else {
            buildAuthorItems(response.value as? List<ArticleAuthorModel>, null)
        }
        if (isRefresh) {
            // A refresh replaces the whole list, even with an empty one.
            view?.showData(items)
        } else {
            // the requested page came back empty-handed, so step back to the last loaded one
            if (response.value == null) page -= 1
            view?.appendData(items)
        }
    }

    private fun deliverTabsError(
        isRefresh: Boolean,
        throwable: Throwable,
    ) {
        setLoading(false)
        val activeView = view ?: return
        if (isRefresh) {
            // On refresh failure the list becomes a single no-data placeholder row.
            activeView.showData(listOf(EmptyStateFactory.createNoData()))
        } else {
            // the requested page failed, so step back to the last loaded one
            page -= 1
            activeView.appendData(emptyList())
        }
    }

    private fun deliverAuthors(
        tabId: String?,
        response: Holder<List<ArticleAuthorModel>?>,
    ) {
        if (view == null) return
        val items = buildAuthorItems(response.value, tabId)
        view?.showData(items)
    }

    private fun ignoreError(throwable: Throwable) {
        setLoading(false)
    }

    private fun onAuthorsComplete() {
        setLoading(false)
    }

    private fun onLoadComplete() {
        setLoading(false)
    }

    private fun toggleFollow(
        userId: String?,
        followState: Int?,
    ) {
        val nextState =
            when (followState) {
                0 -> 1
                1 -> 0
                else -> null
            }
        UserFollowManager.instance.updateFollowState(userId, nextState)
    }

    private fun buildTabItems(response: HomeTabsResponse?): MutableList<Any> {
        val items = mutableListOf<Any>()
        val list = response?.list
        if (list != null) {
            for (item in list) {
                // Entries whose data is not a CommonArticleModel are skipped, so there can be
                // fewer rows than response entries.
                val article = item.data as? CommonArticleModel
                if (article != null) {
                    // Every article row gets the same fixed source label.
                    items.add(MatchPredictPresenter(article, true, source = "首页-海外专家"))
                }
            }
        }
        return items
    }

    private fun buildAuthorItems(
        response: List<ArticleAuthorModel>?,
        tabId: String?,
    ): MutableList<Any> {
        val items = mutableListOf<Any>()
        if (response != null) {
            for (item in response) {
                // tabId is null for rows built by loadPage and is the caller's value for rows
                // built by refreshAuthors.
                items.add(DiscoveryProfessorPresenter(item, tabId))
            }
        }
        return items
    }

    /**
     * page is read when map runs on io, not when the Observable is built.
     */
    private fun requestTabs(): Observable<Holder<HomeTabsResponse?>> =
        Observable
            .just("")
            .map {
                val result = NetworkClient.instance.execute(ExpertPredictListRequest(page), HomeTabsResponse::class.java)
                // takeIf yields null when the call reports failure, so callers see a null value
                // rather than a stream error.
                Holder<HomeTabsResponse?>(result?.takeIf { it.isSucceed }?.get())
            }.subscribeOn(Schedulers.io())

    private fun requestAds(): Observable<Holder<List<CommonAdsResp>?>> =
        Observable
            .just("")
            .map {
                // Requests the banner list for the fixed TYPE_CENTER_F_EXPERTS position.
                val result = NetworkClient.instance.execute(BannerListRequest(BannerListRequest.TYPE_CENTER_F_EXPERTS), BannerListRequest.typeHelper)
                Holder<List<CommonAdsResp>?>(result?.takeIf { it.isSucceed }?.get())
            }.subscribeOn(Schedulers.io())

    private fun requestAuthors(tabKey: String?): Observable<Holder<List<ArticleAuthorModel>?>> =
        Observable
            .just("")
            .map {
                val result = NetworkClient.instance.execute(ExpertListRequest(page, tabKey), ExpertListRequest.typeHelper)
                Holder<List<ArticleAuthorModel>?>(result?.takeIf { it.isSucceed }?.get())
            }.subscribeOn(Schedulers.io())

    private fun requestProfessorRanks(): Observable<Holder<List<DiscoveryProfessorRankBean>?>> =
        Observable
            .just("")
            .map {
                // The rank configs take no paging or tab parameters and are fetched only on
                // refresh.
                val result = NetworkClient.instance.execute(SortConfigRequest(), SortConfigRequest.typeHelper)
                Holder<List<DiscoveryProfessorRankBean>?>(result?.takeIf { it.isSucceed }?.get())
            }.subscribeOn(Schedulers.io())

    private fun requestProfessorWalls(): Observable<Holder<List<DiscoveryProfessorWallModel>?>> =
        Observable
            .just("")
            .map {
                val result = NetworkClient.instance.execute(ExpertWallRequest(), ExpertWallRequest.typeHelper)
                Holder<List<DiscoveryProfessorWallModel>?>(result?.takeIf { it.isSucceed }?.get())
            }.subscribeOn(Schedulers.io())

    private fun fetchAuthorPage(
        tabKey: String?,
        token: String,
    ): Holder<List<ArticleAuthorModel>?> {
        // Same request as requestAuthors, but called directly, so it runs on the thread of the
        // caller's map; token is not used.
        val result = NetworkClient.instance.execute(ExpertListRequest(page, tabKey), ExpertListRequest.typeHelper)
        return Holder(result?.takeIf { it.isSucceed }?.get())
    }
}
