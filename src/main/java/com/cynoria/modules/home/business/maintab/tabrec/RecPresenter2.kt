/*
 * Builds the home recommendation feed as a list of row presenter objects and hands it to a
 * RecView. start runs nine loaders at the same time on the io scheduler. Each loader reuses
 * HomeDataCache data when the cache is fresh, and otherwise makes a blocking network request.
 * Their Holder-wrapped results are zipped into one ordered list, which is shown on the main
 * thread. loadMore then pages through the recommend list alone, appending rows and tracking
 * progress through page and hasMore. attachView is expected before start; without it the view is
 * null, results are dropped, and no extra user info reaches the rows.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.ads.AdActionListener
import com.cynoria.modules.businesscommon.ads.BannerRequest
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.ads.CommonAdsItemModel
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ExpertWallRequest
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.banner.CommonBannerAiModel
import com.cynoria.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import com.cynoria.modules.home.business.maintab.model.HomeColumnRequest
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.model.HotMatchInfoRequest
import com.cynoria.modules.home.business.maintab.model.RecommendBannerRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.ActivityInfoRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.ArticleListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.NormalListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.PredictListRequest
import com.cynoria.modules.home.business.maintab.tabrec.request.RecActivityResp
import com.cynoria.modules.home.business.maintab.tabrec.request.RequestExpertWall
import com.cynoria.modules.home.business.maintab.tabrec.request.TopListRequest
import com.cynoria.modules.home.business.maintab.tabrec.title.RecTitleModel
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationNoneImgPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationOneImgPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationThreeImgPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.LineItemPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.OverseasExpertsPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.PredictMorePresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.ProfessorWallPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.RecHotPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.RecTitlePresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeGodPresenter
import com.cynoria.modules.home.business.maintab.vhs.HomeColumnListPresenter
import com.cynoria.modules.home.business.maintab.vhs.HomeHorizontalBlockPresenter
import com.cynoria.modules.home.business.maintab.vhs.PageRecBannerPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.start.tools.HomeDataCache
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * 首页的具体实现
 *
 */
class RecPresenter2() : RecPresenter {

    /**
     * Nullable so every callback can check it. onDestroy clears it, and after that any result
     * arriving from background work is dropped.
     */
    private var view: RecView? = null
    /**
     * Set by attachView and read by buildVHomeItems for the stored user extra info. It stays null
     * until attachView has run.
     */
    private var preferences: PreferencesUtil? = null
    /**
     * Only loadActivity assigns it; the home-data and recommend subscriptions are not stored here.
     */
    private var disposable: Disposable? = null
    /**
     * Set to true by loadHomeData and recalculated by each recommend page result. canLoadMore
     * returns it, and it is passed to the view's finish callbacks.
     */
    private var hasMore = true

    /**
     * The recommend loader reads this when it actually runs on the io thread, not when it is
     * subscribed. loadMore increments it before a request, and a failed request decrements it
     * again.
     */
    private var page = 1
    /**
     * The value start resets page to. It is also the only page for which loadRecommendList may use
     * cached data.
     */
    private var initialPage = 1
    /**
     * Only isCacheFresh is called on this instance; the cached values themselves are read from
     * HomeDataCache's static members.
     */
    private var cache: HomeDataCache = HomeDataCache.instance

    /**
     * Runs on the io thread for loadActivity, and the string argument is the ignored placeholder
     * from Observable.just. A null or failed response becomes a Holder with a null value, because
     * RxJava streams cannot emit null items.
     */
    private fun fetchActivity(it: String): Holder<RecActivityResp?> {
        val response = NetworkClient.getInstance().requestSync(
            ActivityInfoRequest(), RecActivityResp::class.java
        )
        return Holder(if (response != null && response.isSucceed) response.get() else null)
    }

    /**
     * Main-thread success handler for loadActivity. It returns early once the view is gone, and
     * otherwise passes the possibly null activity to showActivity.
     */
    private fun onActivityLoaded(presenter: RecPresenter2, holder: Holder<RecActivityResp?>) {
        presenter.view ?: return
        presenter.view?.showActivity(holder.value)
    }

    /**
     * Any error from the activity request hides the activity by showing null, unless the view is
     * already detached.
     */
    private fun onActivityError(presenter: RecPresenter2, e: Throwable) {
        presenter.view ?: return
        presenter.view?.showActivity(null)
    }

    /**
     * One of the nine zip sources. Its own subscribeOn(io) puts it on a separate io worker, so all
     * the sources execute concurrently.
     */
    private fun fetchVHomeList(): Observable<Holder<List<VHomeListModel>?>> {
        return Observable.just("")
            .map { loadVHomeList(this, it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns the cached home list when the cache is fresh and holds one. Otherwise it blocks on
     * ArticleListRequest and parses with the type taken from the tabv model's ArticleListRequest
     * class of the same name. A failed call gives a null value, which makes buildItems leave out
     * the whole tabv section.
     */
    private fun loadVHomeList(presenter: RecPresenter2, it: String): Holder<List<VHomeListModel>?> {
        val data = when {
            presenter.cache.isCacheFresh() && HomeDataCache.homeList != null -> {
                HomeDataCache.homeList
            }
            else -> {
                val response = NetworkClient.getInstance().requestSync(
                    ArticleListRequest(), com.cynoria.modules.home.business.maintab.tabv.page.home.model.ArticleListRequest.typeHelper.type()
                )
                if (response != null && response.isSucceed) response.get() else null
            }
        }
        return Holder(data)
    }

    private fun fetchProfessorWall(): Observable<Holder<List<DiscoveryProfessorWallModel>?>> {
        return Observable.just("")
            .map { loadProfessorWall(this, it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same cache-or-network rule as the other loaders. A null result makes buildItems
     * omit both the big-V title row and the wall.
     */
    private fun loadProfessorWall(
        presenter: RecPresenter2,
        it: String
    ): Holder<List<DiscoveryProfessorWallModel>?> {
        val data = when {
            presenter.cache.isCacheFresh() && HomeDataCache.professorWallList != null -> {
                HomeDataCache.professorWallList
            }
            else -> {
                val response = NetworkClient.getInstance().requestSync(
                    RequestExpertWall(),
                    ExpertWallRequest.typeHelper.type()
                )
                if (response != null && response.isSucceed) response.get() else null
            }
        }
        return Holder(data)
    }

    /**
     * Used both as a zip source in loadHomeData and by subscribeRecommend for later pages. Which
     * page it loads therefore depends on the page field at the moment it runs.
     */
    private fun fetchRecommend(): Observable<Holder<List<HomeRecommendListModel>?>> {
        return Observable.just("").map { loadRecommendList(this, it) }
            .subscribeOn(Schedulers.io())
    }

    private fun loadRecommendList(
        presenter: RecPresenter2,
        str: String
    ): Holder<List<HomeRecommendListModel>?> {
        // The cached sectionTabs response does not depend on page, so a fresh cache is used only
        // for the first page and later pages are always requested from the network.
        val response = if (presenter.page == presenter.initialPage && presenter.cache.isCacheFresh() && HomeDataCache.sectionTabs != null) {
            HomeDataCache.sectionTabs
        } else {
            NetworkClient.getInstance().requestSync(
                NormalListRequest(presenter.page),
                HomeTabsResponse::class.java
            )?.takeIf { it.isSucceed }
                ?.get()
        }
        // Only the list is kept. A null response and a null list both give a null value, which
        // onRecommendLoaded treats as the end of paging.
        return Holder(response?.list)
    }


    /**
     * Paging path. The extra subscribeOn has no effect, because the one fetchRecommend places
     * nearest the source decides the thread. The returned disposable is not kept.
     */
    private fun subscribeRecommend() {
        fetchRecommend()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe(
            {
                onRecommendLoaded(this, it)
            }, {
                onRecommendError(this, it)
            }
        )
    }

    /**
     * Turns one page of recommend entries into article rows, each followed by a separator. An
     * entry whose data is not a CommonArticleModel adds only a separator.
     */
    private fun onRecommendLoaded(
        presenter: RecPresenter2,
        holder: Holder<List<HomeRecommendListModel>?>?
    ) {
        holder?.run {
            value?.let { data ->
                if (data.isNotEmpty()) {
                    val newData = ArrayList<Any>()
                    data.forEach { item ->
                        (item.data as? CommonArticleModel)?.let {
                            newData.add(presenter.createArticleItem(it, 1))
                        }
                        newData.add(LineItemPresenter())
                    }
                    // Paging continues only for a page of at least 15 entries: 20 entries gives
                    // true and 12 gives false. The count covers all entries, not just articles.
                    presenter.hasMore = data.size >= 15
                    presenter.view?.appendData(newData)
                } else {
                    // An empty page ends paging, but finishRefresh below still reports success.
                    presenter.hasMore = false
                }
                presenter.view?.finishRefresh(true, presenter.hasMore)
            } ?: run {
                // A null list is handled like an empty page: paging stops and the refresh is
                // reported as successful.
                presenter.hasMore = false
                presenter.view?.finishRefresh(true, presenter.hasMore)
            }
        } ?: run {
            // A null holder gets the same treatment as an empty page.
            presenter.hasMore = false
            presenter.view?.finishRefresh(true, presenter.hasMore)
        }
    }

    /**
     * A failure leaves hasMore unchanged and undoes loadMore's increment, so the next loadMore
     * asks for the same page again. For example, page 3 fails, page drops back to 2, and the retry
     * requests 3.
     */
    private fun onRecommendError(presenter: RecPresenter2, throwable: Throwable) {
        presenter.view?.finishRefresh(false, presenter.hasMore)
        presenter.page--
    }

    private fun fetchTabs(): Observable<Holder<HomeTabsResponse?>> {
        return Observable.just("").map { loadTabs(this, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike loadRecTabs, this keeps the whole HomeTabsResponse. The cache value comes from
     * HomeDataCache.recTabs and the network fallback is PredictListRequest. buildItems uses its
     * list for the overseas experts section.
     */
    private fun loadTabs(presenter: RecPresenter2, str: String): Holder<HomeTabsResponse?> {
        return Holder(
            if (presenter.cache.isCacheFresh() && HomeDataCache.recTabs != null) {
                HomeDataCache.recTabs
            } else {
                val i = NetworkClient.getInstance().requestSync(
                    PredictListRequest(),
                    HomeTabsResponse::class.java
                )
                if (i != null && i.isSucceed) i.get() else null
            }
        )
    }

    /**
     * Full reload. hasMore is reset first so that paging is enabled again. Zip waits for one value
     * from each source. An exception in any loader fails the whole zip and leads to an empty list,
     * while a null result only removes its own section.
     */
    private fun loadHomeData() {
        val presenter = this
        presenter.hasMore = true
        // The lambda parameters bind by position. The seventh source, fetchTabs, arrives as
        // sectionTabs, and the eighth, fetchRecommend for the first page, arrives as homeList.
        // Reordering the sources without reordering the lambda would send data into the wrong
        // sections.
        Observable.zip(
            fetchBanners(),
            fetchColumns(),
            fetchHotMatch(),
            fetchRecTabs(),
            fetchProfessorWall(),
            fetchVHomeList(),
            fetchTabs(),
            fetchRecommend(),
            fetchAds(),
            { banners,
              columns,
              hotMatch,
              recTabs,
              professorWall,
              vhomeList,
              sectionTabs,
              homeList,
              adsResp ->
                presenter.combineResults(
                    presenter,
                    banners,
                    columns,
                    hotMatch,
                    recTabs,
                    professorWall,
                    vhomeList,
                    sectionTabs,
                    homeList,
                    adsResp
                )
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter.onDataLoaded(presenter, it)
            }, {
                presenter.onDataError(presenter, it)
            }
            )

    }

    /**
     * Assembles rows in a fixed order: banner carousel, columns, hot match, top articles, overseas
     * experts, middle ad, big-V wall, tabv list, then best articles. A null input skips its
     * section. Banners and columns are also skipped when empty, but the other sections with header
     * rows add those headers even for an empty list.
     */
    private fun buildItems(
        banners: List<CommonBannerStyleModel>?,
        columns: List<HomeColumnBean>?,
        hotMatch: HomeHotMatchResponse?,
        recTabs: List<HomeRecommendListModel>?,
        professorWall: List<DiscoveryProfessorWallModel>?,
        vhomeList: List<VHomeListModel>?,
        sectionTabs: HomeTabsResponse?,
        homeList: List<HomeRecommendListModel>?,
        adsResp: CommonAdsResp?
    ): ArrayList<Any> {
        val items = ArrayList<Any>()

        banners?.takeIf { it.isNotEmpty() }?.let {
            // Keeps only entries whose data is an ad response or an AI banner model. If none
            // remain, no carousel row is added.
            val bannerItems = it.mapNotNull { item ->
                when (val data = item.data) {
                    is CommonAdsResp -> data
                    is CommonBannerAiModel -> data
                    else -> null
                }
            }

            if (bannerItems.isNotEmpty()) {
                run {
                    val p = PageRecBannerPresenter()
                    p.bannerItems = bannerItems
                    items.add(p)
                }
            }
        }

        columns?.takeIf { it.isNotEmpty() }?.let {
            items.add(HomeColumnListPresenter(it))
        }

        hotMatch?.let {
            items.add(RecHotPresenter(it))
        }

        // only article items are counted for the rounded top and bottom
        var articleIndex = 0
        // Top articles are built with from 0. The first article gets roundTop. roundBottom is set
        // when the running article index equals recTabs.size - 1, so with four entries that are
        // all articles, the first and fourth are rounded.
        recTabs?.forEach { itemTabs ->
            (itemTabs.data as? CommonArticleModel)?.let { articleModel ->
                if (articleIndex == 0) articleModel.roundTop = true
                if (articleIndex == recTabs.size - 1) articleModel.roundBottom = true
                articleIndex++
                items.add(createArticleItem(articleModel, 0))
                items.add(LineItemPresenter())
            }
        }


        // A non-null list, even an empty one, adds a spacer, the overseas title row and the
        // experts row.
        sectionTabs?.list?.let {
            items.add(HomeHorizontalBlockPresenter())
            items.add(createOverseasItem())
            items.add(OverseasExpertsPresenter(it))
        }

        // create may return null, and then no ad row is added. Clicks are tracked with the
        // response's url, content and id under a fixed placement label.
        adsResp?.let { resp ->
            CommonAdPresenter.create(resp, "scene_home_list")?.let {
                items.add(it)
                it.listener = object : AdActionListener {
                    override fun onAdClick() {
                        MetaAdTracker.trackAdClick(
                            "首页-中间广告位",
                            resp.url,
                            resp.content,
                            resp.id
                        )
                    }

                    // Close events are ignored; nothing is removed from the list here.
                    override fun onAdClose(ad: CommonAdPresenter?) {
                    }
                }
            }
        }

        professorWall?.let {
            items.add(createBigVItem())
            items.add(ProfessorWallPresenter(it))
        }

        // The tabv rows are framed by a spacer before them and a PredictMorePresenter row after
        // them.
        vhomeList?.let {
            items.add(HomeHorizontalBlockPresenter())
            items.addAll((buildVHomeItems(it)))
            items.add(PredictMorePresenter())
        }

        // Best articles are built with from 1 and, unlike the top articles, get no rounded-corner
        // flags.
        homeList?.let {
            items.add(HomeHorizontalBlockPresenter())
            items.add(createBestItem())

            it.forEach { item ->
                (item.data as? CommonArticleModel)?.let { articleModel ->
                    items.add(createArticleItem(articleModel, 1))
                    items.add(LineItemPresenter())
                }
            }
        }
        return items
    }

    /**
     * Unwraps each Holder and delegates to buildItems, copying the result into a new list before
     * returning it.
     */
    private fun combineResults(
        presenter: RecPresenter2,
        banners: Holder<List<CommonBannerStyleModel>?>,
        columns: Holder<List<HomeColumnBean>?>,
        hotMatch: Holder<HomeHotMatchResponse?>,
        recTabs: Holder<List<HomeRecommendListModel>?>,
        professorWall: Holder<List<DiscoveryProfessorWallModel>?>,
        vhomeList: Holder<List<VHomeListModel>?>,
        sectionTabs: Holder<HomeTabsResponse?>,
        homeList: Holder<List<HomeRecommendListModel>?>,
        adsResp: Holder<CommonAdsResp?>
    ): ArrayList<Any> {

        val data = arrayListOf<Any>()
        presenter.run {
            data.addAll(
                buildItems(
                    banners.value,
                    columns.value,
                    hotMatch.value,
                    recTabs.value,
                    professorWall.value,
                    vhomeList.value,
                    sectionTabs.value,
                    homeList.value,
                    adsResp.value
                )
            )
        }
        return data
    }

    /**
     * After a full reload, finishLoadMore receives the current hasMore, and the view is given the
     * complete built list.
     */
    private fun onDataLoaded(presenter: RecPresenter2, data: ArrayList<Any>) {
        presenter.view?.finishLoadMore(true, presenter.hasMore)
        presenter.view?.showData(data)
    }

    /**
     * On a zip failure, the view is told the load failed and is shown an empty list.
     */
    private fun onDataError(presenter: RecPresenter2, throwable: Throwable) {
        presenter.view?.finishLoadMore(false, presenter.hasMore)
        presenter.view?.showData(emptyList<Any>())
    }

    /**
     * Extra user info is read from preferences under a fixed key on every call, and one value is
     * shared by every article row. It is null until attachView has set preferences.
     */
    private fun buildVHomeItems(list: List<VHomeListModel>?): List<Any> {
        val extraInfo: UserExtraInfoResp? =
            preferences?.getObjectFromJson(
                "key_user_extra_info",
                UserExtraInfoResp::class.java
            )

        val items = ArrayList<Any>()
        list?.forEach { item ->
            when (val data = item.data) {
                is CommonAdsItemModel -> {
                    // create may return null, and then the ad itself adds no row.
                    CommonAdPresenter.create(data, "scene_home_list")?.let { items.add(it) }
                }

                is HomeArticleLiaoModel -> {
                    items.add(
                        HomeArticleItemPresenter(
                            data,
                            userExtraInfo = extraInfo,
                            source = "首页-"
                        )
                    )
                }

                is VHomeGodModel -> {
                    items.add(HomeGodPresenter(data))
                }
            }
            // Every entry gets a separator, including one whose data matches none of the three
            // handled types; such an entry leaves a lone separator.
            items.add(LineItemPresenter())
        }
        return items
    }

    /**
     * Chooses the layout from the image count. Null or empty images give the no-image row, one or
     * two images give the one-image row, and three or more give the three-image row. For example,
     * 2 images produce EventInformationOneImgPresenter.
     */
    private fun createArticleItem(
        root: CommonArticleModel,
        from: Int
    ): Any {
        return root.images?.let {
            if (it.size >= 3) {
                EventInformationThreeImgPresenter(root)
            } else if (it.size == 1 || it.size == 2) {
                EventInformationOneImgPresenter(root)
            } else {
                EventInformationNoneImgPresenter(root)
            }
        } ?: EventInformationNoneImgPresenter(root)
    }

    private fun fetchAds(): Observable<Holder<CommonAdsResp?>> {
        return Observable.just("")
            .map { loadAds(this, it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Middle ad slot: the cached ad when the cache is fresh, otherwise a BannerRequest with its
     * fixed argument.
     */
    private fun loadAds(presenter: RecPresenter2, it: String): Holder<CommonAdsResp?> {
        val data = when {
            presenter.cache.isCacheFresh() && HomeDataCache.adsResp != null -> {
                HomeDataCache.adsResp
            }
            else -> {
                val response = NetworkClient.getInstance().requestSync(
                    BannerRequest(52),
                    CommonAdsResp::class.java
                )
                if (response != null && response.isSucceed) response.get() else null
            }
        }
        return Holder(data)
    }

    private fun fetchBanners(): Observable<Holder<List<CommonBannerStyleModel>?>> {
        return Observable.just("")
            .map { loadBanners(this, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Carousel source. Any entry can come back here, and buildItems later filters the entries by
     * data type.
     */
    private fun loadBanners(presenter: RecPresenter2, it: String): Holder<List<CommonBannerStyleModel>?> {
        val data = when {
            presenter.cache.isCacheFresh() && HomeDataCache.bannerList != null -> {
                HomeDataCache.bannerList
            }
            else -> {
                val response = NetworkClient.getInstance().requestSync(
                    RecommendBannerRequest(),
                    CommonBannerStyleModel.type()
                )
                if (response != null && response.isSucceed) response.get() else null
            }
        }
        return Holder(data)
    }

    private fun fetchColumns(): Observable<Holder<List<HomeColumnBean>?>> {
        return Observable.just("")
            .map { loadColumns(this, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Column source, using the usual rule: the cache value while fresh and non-null, otherwise a
     * blocking HomeColumnRequest.
     */
    private fun loadColumns(presenter: RecPresenter2, it: String): Holder<List<HomeColumnBean>?> {
        return Holder(
            if (presenter.cache.isCacheFresh() && HomeDataCache.columnList != null) {
                HomeDataCache.columnList
            } else {
                val i = NetworkClient.getInstance().requestSync(
                    HomeColumnRequest(),
                    HomeColumnRequest.type()
                )
                if (i != null && i.isSucceed) i.get() else null
            }
        )
    }

    private fun fetchHotMatch(): Observable<Holder<HomeHotMatchResponse?>> {
        return Observable.just("")
            .map { loadHotMatch(this, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Hot match source. A null result drops the RecHotPresenter row.
     */
    private fun loadHotMatch(presenter: RecPresenter2, it: String): Holder<HomeHotMatchResponse?> {
        val data = when {
            presenter.cache.isCacheFresh() && HomeDataCache.hotMatch != null -> {
                HomeDataCache.hotMatch
            }
            else -> {
                val response = NetworkClient.getInstance().requestSync(
                    HotMatchInfoRequest(),
                    HomeHotMatchResponse::class.java
                )
                if (response != null && response.isSucceed) response.get() else null
            }
        }
        return Holder(data)
    }

    /**
     * Runs independently of loadHomeData. It loads activity info on io and reports to the view on
     * the main thread, and its subscription is kept in disposable.
     */
    override fun loadActivity() {
        val presenter = this
        disposable = Observable.just("")
            .map { fetchActivity(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onActivityLoaded(presenter, it)
            }, {
                onActivityError(presenter, it)
            }
            )
    }

    private fun fetchRecTabs(): Observable<Holder<List<HomeRecommendListModel>?>> {
        return Observable.just("").map { loadRecTabs(this, it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Top-articles source. The cache value comes from HomeDataCache.tabs, otherwise from
     * TopListRequest, and only the response's list is passed on.
     */
    private fun loadRecTabs(
        presenter: RecPresenter2,
        str: String
    ): Holder<List<HomeRecommendListModel>?> {
        val response = if (presenter.cache.isCacheFresh() && HomeDataCache.tabs != null) {
            HomeDataCache.tabs
        } else {
            NetworkClient.getInstance().requestSync(
                TopListRequest(),
                HomeTabsResponse::class.java
            )?.takeIf { it.isSucceed }
                ?.get()
        }
        return Holder(response?.list)
    }

    /**
     * Title row placed before the professor wall, on a white background.
     */
    fun createBigVItem(): Any {
        val item = RecTitleModel()
        item.title = "大V号"
        item.subTitle = "海量红人助您红单"
        item.bgColor = R.color.c_white
        return RecTitlePresenter(item)
    }

    /**
     * Title row above the best-articles section, on a white background.
     */
    fun createBestItem(): Any {
        val item = RecTitleModel()
        item.title = "极品干货"
        item.subTitle = "深度文章一网打尽"
        item.bgColor = R.color.c_white
        return RecTitlePresenter(item)
    }

    /**
     * Title row for the overseas experts section. It uses a background image instead of a colour
     * and hides the show-more control.
     */
    fun createOverseasItem(): Any {
        val item = RecTitleModel()
        item.title = "海外专家团"
        item.subTitle = "海外专家专业解读"
        item.bgImage = R.mipmap.bg_overseas_experts_title
        item.showMore = false
        return RecTitlePresenter(item)
    }

    /**
     * Besides the reload, resetting page means the next loadMore requests initialPage + 1, for
     * example page 2 when initialPage is 1.
     */
    override fun start() {
        loadHomeData()
        // Reset pagination
        page = initialPage
    }

    /**
     * Reflects the last recommend page's size check, or true once a reload has started.
     */
    override fun canLoadMore(): Boolean = hasMore

    /**
     * Increments before fetching so the loader requests the next page; onRecommendError steps back
     * on failure.
     */
    override fun loadMore() {
        page++
        subscribeRecommend()
    }

    /**
     * Preferences are fetched here, so buildVHomeItems sees extra user info only after a view is
     * attached.
     */
    override fun attachView(v: RecView) {
        preferences = MainSpManager.SpManagerHolder.getInstance().getPreferences()
        view = v
    }

    /**
     * Clearing the view turns any later callback into a no-op. NetworkClient.cancel is then called
     * with this presenter.
     */
    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancel(this)
    }

}
