/*
 * Loads the V home page by zipping six background requests into one Tuple6: banner ads, hot
 * matches, expert wall, filter, article list and sport tabs. The combined result is handed to
 * HomeView on the main thread. Each source wraps its nullable result in a Holder, because RxJava 2
 * streams cannot emit null. The four header sources fetch only on page 1, while the list and the
 * tabs are fetched on every call. The loading flag is raised at the start of loadData and lowered
 * on completion or on error. onDestroy disposes both subscriptions and drops the view.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.ads.AdActionListener
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.ads.CommonAdsItemModel
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple6
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallRequest
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.ArticleFilterRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.ArticleListRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.ExpertWallRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.HotMatchRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.TabInfoRequest
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeSportModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeGodPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

/**
 * Home V页面 - MVP Presenter
 */
class HomePresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Nulled in onDestroy, which is why every callback reaches the view through a safe call.
     */
    private var view: HomeView? = null
    private var adsDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null
    /**
     * Filled by attachView, so attachView should run before loadData. Without it, wrapItems finds
     * no prefs and passes a null userExtraInfo to article items.
     */
    private var prefs: PreferencesUtil? = null

    /**
     * 是否处于列表的加载过程中
     */
    private var loading: Boolean = false

    fun attachView(view: HomeView) {
        this.prefs = MainSpManager.instance.prefs()
        this.view = view
    }

    override fun onDestroy() {
        DisposableHelper.dispose(loadDisposable)
        DisposableHelper.dispose(adsDisposable)
        view = null
    }

    /**
     * 加载列表数据
     */
    fun loadData(
        page: Int, type: Int, sportId: String, isAdTest: Boolean, action: Int,
        key: String, complexKey: String
    ) {
        // Set synchronously before subscribing, so isLoading already reports true when loadData
        // returns. Callers can use this to avoid starting a second load.
        setLoading(true)
        // zip emits only after all six sources have each produced one value. If any source throws,
        // the whole load fails into onLoadError with that single error. Each source subscribes on
        // io, so the six requests run in parallel.
        loadDisposable = Observable.zip(
            createAdsObservable(page),
            createHotMatchObservable(page, sportId, isAdTest),
            createProfessorObservable(page, sportId, isAdTest),
            createFilterObservable(page, sportId, isAdTest),
            createListObservable(action, sportId, type, key, complexKey, isAdTest),
            createSportObservable()
        ) { ads, hotMatches, professors, filter, list, sports ->
            combineResults(ads, hotMatches, professors, filter, list, sports)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { combined -> onLoadSuccess(this@HomePresenter, page, combined) },
                { error -> onLoadError(page, this@HomePresenter, error) },
                { onLoadComplete(this@HomePresenter) }
            )
    }

    val isLoading: Boolean
        get() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    // ── Combine sources ───────────────────────────────────────────────────────

    private fun createAdsObservable(page: Int): Observable<Holder<List<CommonAdsResp>?>> {
        // The empty string is only a trigger: map ignores it and runs the blocking request when
        // the stream is subscribed.
        return Observable.just("")
            .map<Holder<List<CommonAdsResp>?>> {
                var bannerAds: List<CommonAdsResp>? = null
                // Banners exist only for the first page. For any other page this source emits
                // Holder(null) without a network call.
                if (page == 1) {
                    //头部广告图
                    val bannersResp = NetworkClient.getInst()
                        .postListPoint<CommonAdsResp>(
                            BannerListRequest("30"),
                            BannerListRequest.listType()
                        )
                    // A null or unsuccessful response is not an error here; it leaves bannerAds
                    // null, so the other sources still complete.
                    if (bannersResp != null && bannersResp.isSucceed) {
                        bannerAds = bannersResp.get()
                    }
                }
                // Wrapped because map returning null would fail the stream in RxJava 2; the Holder
                // lets a missing section travel as a value.
                Holder(bannerAds)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun createHotMatchObservable(
        page: Int,
        sportId: String,
        isAdTest: Boolean
    ): Observable<Holder<List<VHomeHotMatchModel>?>> {
        return Observable.just("")
            .map<Holder<List<VHomeHotMatchModel>?>> {
                var hotMatch: List<VHomeHotMatchModel>? = null
                // Unlike the other header sources, hot matches are skipped entirely in ad-test
                // mode, so that section arrives as null.
                if (page == 1 && !isAdTest) {
                    //热门比赛
                    val matchResp = NetworkClient.getInst()
                        .postListPoint<VHomeHotMatchModel>(
                            HotMatchRequest(sportId),
                            HotMatchRequest.listType()
                        )
                    if (matchResp != null && matchResp.isSucceed) {
                        hotMatch = matchResp.get()
                    }
                }
                Holder(hotMatch)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun createProfessorObservable(
        page: Int,
        sportId: String,
        isAdTest: Boolean
    ): Observable<Holder<List<DiscoveryProfessorWallModel>?>> {
        return Observable.just("")
            .map<Holder<List<DiscoveryProfessorWallModel>?>> {
                var professor: List<DiscoveryProfessorWallModel>? = null
                // Here isAdTest does not skip the request; it is passed into ExpertWallRequest
                // instead.
                if (page == 1) {
                    //专家信息栏
                    val profResp = NetworkClient.getInst()
                        .postListPoint<DiscoveryProfessorWallModel>(
                            ExpertWallRequest(sportId, isAdTest),
                            DiscoveryProfessorWallRequest.listType()
                        )
                    if (profResp != null && profResp.isSucceed) {
                        professor = profResp.get()
                    }
                }
                Holder(professor)
            }
            .subscribeOn(Schedulers.io())
    }


    private fun createFilterObservable(
        page: Int,
        sportId: String,
        isAdTest: Boolean
    ): Observable<Holder<VHomeFilterResponse?>> {
        return Observable.just("")
            .map<Holder<VHomeFilterResponse?>> {
                var filterResp: VHomeFilterResponse? = null
                // For example, page 2 sends no filter request and the view later receives null for
                // the filter.
                if (page == 1) {
                    //筛选框数据
                    val filter = NetworkClient.getInst()
                        .postPoint(
                            ArticleFilterRequest(sportId, isAdTest),
                            VHomeFilterResponse::class.java
                        )
                    if (filter != null && filter.isSucceed) {
                        filterResp = filter.get()
                    }
                }
                Holder(filterResp)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun createListObservable(
        action: Int,
        sportId: String,
        type: Int,
        key: String,
        complexKey: String,
        isAdTest: Boolean
    ): Observable<Holder<List<VHomeListModel>?>> {
        return Observable.just("")
            .map<Holder<List<VHomeListModel>?>> {
                //文章列表
                var listResp: List<VHomeListModel>? = null
                // Fetched on every page. action, type, key and complexKey reach only this request.
                // A failed response yields Holder(null), which wrapItems turns into an empty list.
                val response = NetworkClient.getInst().postListPoint<VHomeListModel>(
                    ArticleListRequest(sportId, action, type, key, complexKey, isAdTest),
                    ArticleListRequest.listType()
                )
                if (response != null && response.isSucceed) {
                    listResp = response.get()
                }
                Holder(listResp)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun createSportObservable(): Observable<Holder<List<VHomeSportModel>?>> {
        return Observable.just("")
            .map<Holder<List<VHomeSportModel>?>> {
                // Independent of page and isAdTest, so the sport tabs are refreshed on every load.
                val response = NetworkClient.getInst().postListPoint<VHomeSportModel>(
                    TabInfoRequest(),
                    TabInfoRequest.listType()
                )
                val articles = if (response != null && response.isSucceed) {
                    response.get()
                } else
                    null
                Holder(articles)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun combineResults(
        ads: Holder<List<CommonAdsResp>?>,
        hotMatches: Holder<List<VHomeHotMatchModel>?>,
        professors: Holder<List<DiscoveryProfessorWallModel>?>,
        filter: Holder<VHomeFilterResponse?>,
        list: Holder<List<VHomeListModel>?>,
        sports: Holder<List<VHomeSportModel>?>
    ): Tuple6<List<CommonAdsResp>?, List<VHomeHotMatchModel>?, List<DiscoveryProfessorWallModel>?, VHomeFilterResponse?, List<VHomeListModel>?, List<VHomeSportModel>?> {
        // Unwraps each Holder into a fixed position. first to sixth follow the zip argument order,
        // and onLoadSuccess relies on that order.
        return Tuple6(
            ads.value, hotMatches.value, professors.value, filter.value, list.value, sports.value
        )
    }


    // ── Callbacks ─────────────────────────────────────────────────────────────

    private fun onLoadSuccess(
        presenter: HomePresenter, page: Int,
        data: Tuple6<List<CommonAdsResp>?, List<VHomeHotMatchModel>?, List<DiscoveryProfessorWallModel>?, VHomeFilterResponse?, List<VHomeListModel>?, List<VHomeSportModel>?>
    ) {
        // Does nothing if the view was already detached by onDestroy.
        presenter.view?.run {
            //tab列表单独显示
            showSports(data.sixth)
            //包装列表数据
            val items: List<Any?> = wrapItems(data.fifth)
            // Pages 1 and 2 replace the header and the list. Only page 1 has fetched header data,
            // so page 2 calls showHeaderData(null, null, null, null, items). Page 3 appends or
            // refreshes through showList(true, items), and any other page shows nothing.
            when (page) {
                1, 2 -> {
                    view?.showHeaderData(
                        data.first, data.second, data.third,
                        data.fourth, items
                    )
                }

                3 -> {
                    view?.showList(true, items)
                }
                else -> {}

            }
        }
    }


    /**
     * zip ends with either onError or onComplete, not both, so the flag has to be cleared here as
     * well.
     */
    private fun onLoadError(page: Int, presenter: HomePresenter, error: Throwable) {
        presenter.setLoading(false)
        when (page) {
            1, 2 -> {
                // Only BusinessRequestException carries a server message. Any other failure gives
                // msg = null, and the error state is built without a message.
                val brException = error as? BusinessRequestException
                val msg = brException?.msg
                presenter.view?.run {
                    val errorState = EmptyStateFactory.createButtonState(msg = msg)
                    // The header sections are cleared and the list holds a single retry-button
                    // state, so a failed first load still shows something on screen.
                    showHeaderData(null, null, null, null, listOf(errorState))
                }
            }

            else -> {
                presenter.view?.run {
                    // For later pages a failure reports showList(false) with no items instead of
                    // replacing the screen.
                    showList(false, emptyList())
                }
            }
        }
    }

    /**
     * Runs only on completion, not on error; onLoadError clears the loading flag itself.
     */
    private fun onLoadComplete(presenter: HomePresenter) {
        // Every source emits once and completes, so zip completes right after onLoadSuccess, and
        // that is when the flag drops.
        presenter.setLoading(false)
    }

    private fun wrapItems(models: List<VHomeListModel>?): List<Any?> {
        val prefs = prefs
        // Re-read from preferences on every wrap, so article items reflect the latest stored user
        // extra info.
        val extraInfo = prefs?.getObjectFromJson(
            "key_user_extra_info",
            UserExtraInfoResp::class.java
        )
        val items = mutableListOf<Any?>()
        // A null list from a failed request produces an empty item list rather than an error.
        if (models != null) {
            for (model in models) {
                val data = model.data
                // Each model's payload is matched by runtime type to its row presenter, and the
                // server order is kept. Payloads of any other type are silently dropped; for
                // example, [ad, article, unknown] becomes [adPresenter, articlePresenter].
                when (data) {
                    is CommonAdsItemModel -> {
                        // create may return null, in which case the ad row is skipped. When it
                        // does return a presenter, the click listener is attached before the
                        // presenter is added.
                        CommonAdPresenter.create(data, "scene_home_list")?.apply {
                            listener = AdsClickListener(data)
                        }?.run {
                            items.add(this)
                        }
                    }

                    is VLzcArticleModel -> {
                        HomeLzcArticlePresenter(data, source = "大V号主页").run {
                            items.add(this)
                        }
                    }

                    is HomeArticleLiaoModel -> {
                        HomeArticleItemPresenter(
                            data,
                            userExtraInfo = extraInfo,
                            source = "文章列表页",
                        ).run {
                            items.add(this)
                        }
                    }

                    is VHomeGodModel -> {
                        HomeGodPresenter(data).run {
                            items.add(this)
                        }
                    }
                }

            }
        }
        return items
    }

    /**
     * item is typed Any but is cast to CommonAdsItemModel on click; wrapItems builds it only from
     * CommonAdsItemModel.
     */
    class AdsClickListener(private val item: Any) : AdActionListener {
        override fun onAdClose(
            adPresenter: CommonAdPresenter?,
        ) {
        }

        override fun onAdClick() {
            // After the cast in the url argument, item is smart-cast, which is why item.id
            // compiles without a second cast.
            MetaAdTracker.trackAdClick(
                "大V号专家页顶部banner广告位",
                (item as CommonAdsItemModel).url,
                "",
                item.id
            )
        }
    }
}
