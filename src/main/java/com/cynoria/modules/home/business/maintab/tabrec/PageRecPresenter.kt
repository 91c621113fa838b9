/*
 * Loads the recommendation tab's feed and turns the server models into a list of item presenters
 * for a view. pullRefresh runs the banner, column, list and hot-match requests one after another
 * on an IO thread and bundles the results into a Tuple4. On the main thread it hands them to
 * buildItems, which orders rows as banner, columns, horizontal block, hot match, then feed
 * entries. The presenter keeps page, hasMore, the shown items and an in-flight flag across calls,
 * and callbacks do nothing once onDestroy has cleared the view.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ICommonAdsModel
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.CommonArticlePresenter
import com.cynoria.modules.businesscommon.model.Tuple4
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.home.business.maintab.banner.CommonBannerAiModel
import com.cynoria.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import com.cynoria.modules.home.business.maintab.model.HomeHotMatchResponse
import com.cynoria.modules.home.business.maintab.model.HomeRecBallCircleListModel
import com.cynoria.modules.home.business.maintab.model.HomeRecGameListModel
import com.cynoria.modules.home.business.maintab.model.HomeRecStarListModel
import com.cynoria.modules.home.business.maintab.model.HomeRecUserListModel
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.model.HomeColumnRequest
import com.cynoria.modules.home.business.maintab.model.HomeListRequest
import com.cynoria.modules.home.business.maintab.model.HotMatchInfoRequest
import com.cynoria.modules.home.business.maintab.model.RecommendBannerRequest
import com.cynoria.modules.home.business.maintab.vhs.ArticleLiaoPresenter
import com.cynoria.modules.home.business.maintab.vhs.HomeColumnListPresenter
import com.cynoria.modules.home.business.maintab.vhs.HomeHorizontalBlockPresenter
import com.cynoria.modules.home.business.maintab.vhs.HomeHotMatchPresenter
import com.cynoria.modules.home.business.maintab.vhs.PageRecBannerPresenter
import com.cynoria.modules.home.business.recommend.model.MatchRecommendModel
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserItemPresenter
import com.cynoria.modules.home.business.recommend.holder.MatchRecommendPresenter
import com.cynoria.modules.home.business.recommend.holder.BallCircleListPresenter
import com.cynoria.modules.home.business.recommend.holder.BallCirclePresenter
import com.cynoria.modules.home.business.recommend.holder.StarPresenter
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserListPresenter
import com.cynoria.modules.home.business.recommend.holder.ItemActionListener
import com.cynoria.modules.home.business.recommend.holder.MatchRecommendListener
import com.cynoria.modules.home.business.recommend.holder.MatchRecommendListPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PageRecPresenter(private val tabIndex: Int) : PageRecPresenterApi {
    private var view: PageRecView? = null
    /**
     * Last page that returned rows; a refresh resets it to 1 and a load-more asks for page + 1.
     */
    private var page = 1
    /**
     * Set from whether the last successful load produced any rows, not from a server flag.
     */
    private var hasMore = true
    /**
     * Rows currently shown: replaced on refresh, appended to on load-more.
     */
    private val items = ArrayList<Any>()
    /**
     * Set when pullRefresh starts a request and cleared in the error or completion callback.
     */
    private var hasLoading = false

    override fun attachView(view: PageRecView) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
        // With the view null, the success and error callbacks return early, so a response that
        // still arrives changes nothing on screen.
        NetworkClient.getInstance().cancel(this)
    }

    override fun isHasMore(): Boolean = hasMore

    override fun pullRefresh(refresh: Boolean) {
        // Only one request runs at a time; a second refresh or load-more while one is in flight is
        // dropped. The flag is cleared in the completion and error callbacks.
        if (hasLoading) return
        hasLoading = true
        // Only a refresh fetches banner, columns and hot match; on load-more these stay null and
        // the map skips those requests.
        val mHotMatchInfoRequestModel = if (refresh) HotMatchInfoRequest() else null
        val mRecommendBannerRequestModel = if (refresh) RecommendBannerRequest() else null
        val mHomeColumnRequestModel = if (refresh) HomeColumnRequest() else null
        // After page 3 has loaded, a load-more asks for page 4, while a refresh asks for page 1
        // again.
        val currentPage = if (refresh) 1 else page + 1
        val mHomeListRequestModel = HomeListRequest(tabIndex, currentPage)
        // The empty string only starts the chain. A null or unsuccessful response leaves its slot
        // null, while an exception thrown inside map goes to the error callback.
        Observable.just("")
            .map { dummy ->
                var bannerData: List<CommonBannerStyleModel>? = null
                if (mRecommendBannerRequestModel != null) {
                    val response =
                        NetworkClient.getInstance().syncRequest(mRecommendBannerRequestModel, CommonBannerStyleModel.listType())
                    if (response != null && response.isSucceed) {
                        bannerData = response.get() as List<CommonBannerStyleModel>
                    }
                }

                var columnsData: List<HomeColumnBean>? = null
                if (mHomeColumnRequestModel != null) {
                    val response = NetworkClient.getInstance().syncRequest(mHomeColumnRequestModel, HomeColumnRequest.responseType())
                    if (response != null && response.isSucceed) {
                        columnsData = response.get() as List<HomeColumnBean>
                    }
                }

                // The list request runs on both refresh and load-more.
                val homeTabsData = NetworkClient.getInstance()
                    .syncRequest(mHomeListRequestModel, HomeTabsResponse::class.java)
                val finalHomeTabsData =
                    if (homeTabsData != null && homeTabsData.isSucceed) homeTabsData.get() as HomeTabsResponse else null

                var hotMatchData: HomeHotMatchResponse? = null
                if (mHotMatchInfoRequestModel != null) {
                    val response = NetworkClient.getInstance()
                        .syncRequest(mHotMatchInfoRequestModel, HomeHotMatchResponse::class.java)
                    if (response != null && response.isSucceed) {
                        hotMatchData = response.get() as HomeHotMatchResponse
                    }
                }
                // Slot order is banner, list response, columns, hot match; the subscriber reads
                // first to fourth in that order into buildItems.
                Tuple4(bannerData, finalHomeTabsData, columnsData, hotMatchData)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                if (view == null) return@subscribe
                // buildItems adds a HomeHorizontalBlockPresenter on every call, so load-more
                // filters it out and the block stays only at the head of a refreshed list. A null
                // result becomes an empty list.
                val newItems = buildItems(pair.first, pair.second, pair.third, pair.fourth)
                    ?.filter { refresh || it !is HomeHorizontalBlockPresenter } ?: emptyList()
                // On refresh a banner or column alone makes this true even when the list is empty;
                // on load-more an empty list gives an empty result and stops paging.
                hasMore = newItems.isNotEmpty()
                // The page only advances when rows arrived, so an empty load-more leaves page
                // unchanged.
                if (hasMore) {
                    this@PageRecPresenter.page = currentPage
                }
                if (refresh) {
                    items.clear()
                    // An empty refresh shows a single retry row whose click calls
                    // view.onRetryClick.
                    if (newItems.isEmpty()) {
                        items.add(
                            EmptyStateFactory.createButton(true) { view?.onRetryClick() }
                        )
                    } else {
                        items.addAll(newItems)
                    }
                    view?.showData(items)
                    // Refresh reports success and the new hasMore to the view.
                    view?.finishLoadMore(true, hasMore)
                } else {
                    // New rows are both kept in items and passed alone to appendData, so the view
                    // receives only the added part.
                    items.addAll(newItems)
                    view?.appendData(newItems)
                    view?.finishRefresh(true, hasMore)
                }
            }, { error ->
                hasLoading = false
                if (view == null) return@subscribe
                if (refresh) {
                    // A failed refresh keeps rows already on screen. Only an empty screen gets a
                    // retry row, which is shown but not stored in items.
                    if (items.isEmpty()) {
                        view?.showData(
                            listOf(
                                EmptyStateFactory.createButton(true) { view?.onRetryClick() }
                            )
                        )
                    }
                    // After a failed refresh paging stops until a later load succeeds.
                    hasMore = false
                    view?.finishLoadMore(false, false)
                } else {
                    // A failed load-more keeps page and hasMore, so the next attempt asks for the
                    // same page.
                    view?.finishRefresh(false, hasMore)
                }
            }, {
                // hasLoading is cleared on completion. An error does not reach this callback, so
                // the error callback clears the flag itself.
                hasLoading = false
            })
    }

    /**
     * Returns null when banner, list and columns are all empty; hot match alone does not count, so
     * a refresh with only hot match data shows the retry row.
     */
    private fun buildItems(
        banner: List<CommonBannerStyleModel>?,
        homeTabsResponse: HomeTabsResponse?,
        columns: List<HomeColumnBean>?,
        hotMatch: HomeHotMatchResponse?,
    ): List<Any>? {
        val safeBanner = banner ?: emptyList()
        val list = homeTabsResponse?.list ?: emptyList()
        val safeColumns = columns ?: emptyList()
        if (safeBanner.isEmpty() && list.isEmpty() && safeColumns.isEmpty()) {
            return null
        }
        val result = ArrayList<Any>()
        if (safeBanner.isNotEmpty()) {
            // Only banner data that is a CommonAdsResp or CommonBannerAiModel is kept; if none is
            // left, no banner row is added.
            val bannerItems = safeBanner.mapNotNull { item ->
                when (val data = item.data) {
                    is CommonAdsResp -> data
                    is CommonBannerAiModel -> data
                    else -> null
                }
            }
            if (bannerItems.isNotEmpty()) {
                result.add(
                    PageRecBannerPresenter().apply {
                        this.bannerItems = bannerItems
                    }
                )
            }
        }
        if (safeColumns.isNotEmpty()) {
            result.add(HomeColumnListPresenter(safeColumns))
        }
        // Added whenever buildItems returns a list, after banner and columns and before hot match.
        result.add(HomeHorizontalBlockPresenter())

        // Hot match needs a non-null response with a non-empty list; the !! below relies on this
        // check.
        val hasHotMatch = hotMatch != null && !hotMatch.list.isNullOrEmpty()

        if (hasHotMatch) {
            result.add(HomeHotMatchPresenter(hotMatch!!))
        }

        // Each feed entry is turned into a row by the runtime type of its data; types not listed
        // here and not ads add nothing.
        list.forEach { item ->
            when (item.data) {
                is CommonArticleModel -> {
                    result.add(CommonArticlePresenter(item.data as CommonArticleModel, true))
                }

                is HomeArticleLiaoModel -> {
                    result.add(
                        ArticleLiaoPresenter(item.data as HomeArticleLiaoModel, true)
                    )
                }

                is HomeRecBallCircleListModel -> {
                    (item.data as HomeRecBallCircleListModel).list?.let {
                        if (it.isNotEmpty()) {
                            // Entries are visited in order, so getOrNull(index / 4) finds the
                            // current page or creates the next one. For 10 entries, indices 0 to
                            // 3, 4 to 7 and 8 to 9 give three pages.
                            val ballItems = ArrayList<BallCircleListPresenter>()
                            // Groups the ball circle entries four to a page.
                            it.forEachIndexed { index, ballItemModel ->
                                (ballItems.getOrNull(index / 4)
                                    ?: BallCircleListPresenter().also { presenter ->
                                        ballItems.add(presenter)
                                    }).items.add(ballItemModel)
                            }
                            val ballPresenter = BallCirclePresenter()
                            ballPresenter.title = (item.data as HomeRecBallCircleListModel).title
                            ballPresenter.items = ballItems
                            result.add(ballPresenter)
                        }
                    }
                }

                is HomeRecStarListModel -> {
                    // create can return null, and return@forEach then moves on to the next feed
                    // entry.
                    val starPresenter =
                        StarPresenter.create(item.data as HomeRecStarListModel) ?: return@forEach

                    result.add(starPresenter)
                }

                is HomeRecUserListModel -> {
                    (item.data as HomeRecUserListModel).list?.let { authorList ->
                        if (authorList.size > 0) {
                            // The presenter is added to result before its item list is filled;
                            // items2 is the same list it holds, so items added later still reach
                            // it.
                            val presenter = CommonRecUserListPresenter((item.data as HomeRecUserListModel))
                            // Both flags are set to true for every user-list row built here.
                            presenter.hasMore = true
                            presenter.loadingMore = true
                            result.add(presenter)
                            val items2 = ArrayList<CommonRecUserItemPresenter>()
                            presenter.items = items2
                            authorList.forEach {
                                val itemPresenter = CommonRecUserItemPresenter(it)
                                itemPresenter.listener = object : ItemActionListener {
                                    override fun onItemAction(
                                        item: CommonRecUserItemPresenter?,
                                        position: Int,
                                    ) {

                                    }
                                }
                                items2.add(itemPresenter)
                            }
                        }
                    }
                }

                is HomeRecGameListModel -> {
                    (item.data as HomeRecGameListModel).model?.matchList?.let { matchList ->
                        if (matchList.size > 0) {
                            val matchSize = matchList.size
                            // A null model, null matchList or empty matchList adds no row;
                            // otherwise there is one MatchRecommendPresenter per match, in server
                            // order.
                            val presenter = MatchRecommendListPresenter((item.data as HomeRecGameListModel))
                            result.add(presenter)
                            val items2 = ArrayList<MatchRecommendPresenter>()
                            presenter.items = items2
                            matchList.forEach { matchModel ->
                                val itemPresenter =
                                    MatchRecommendPresenter(matchModel)
                                items2.add(itemPresenter)
                                itemPresenter.listener = object : MatchRecommendListener {
                                    override fun onMatchChanged(
                                        model: MatchRecommendModel?,
                                        position: Int,
                                    ) {
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any other data becomes a row only if it implements ICommonAdsModel and
                    // CommonAdPresenter.create returns a presenter for the "scene_home_list"
                    // scene.
                    if (item.data is ICommonAdsModel) {
                        val presenter =
                            CommonAdPresenter.create(item.data as ICommonAdsModel, "scene_home_list")
                        if (presenter != null) {
                            result.add(presenter)
                        }
                    }
                }
            }
        }
        // The list always holds at least the horizontal block at this point.
        return result
    }
}
