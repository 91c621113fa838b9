/*
 * Loads a paged follow feed and turns each response entry into a row presenter for a bound
 * FollowPageView. loadData first checks login, then runs the network call through RxJava on the IO
 * scheduler and hands the result to onListLoaded or onListError on the main thread. filterType,
 * set by selectFilter, decides three things: which request class is sent, how article entries
 * become rows, and whether thumbnail like-lists are fetched. bindView must be called before
 * loading, because convertToItems yields nothing without a view. The loading flag blocks
 * overlapping loads until the completion or error callback clears it.
 */
package com.cynoria.modules.home.business.maintab.tabfollow

import android.view.View
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.vhs.empty.CommonListEmptyItemModel
import com.cynoria.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.ads.ICommonAdsModel
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.model.ThumbPicsRequest
import com.cynoria.modules.businesscommon.article.vhs.ArticlePresenterFactory
import com.cynoria.modules.businesscommon.article.vhs.MatchPredictPresenter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.FollowDvListRequest
import com.cynoria.modules.home.business.maintab.model.FollowNormalListRequest
import com.cynoria.modules.home.business.maintab.model.FollowPredictListRequest
import com.cynoria.modules.home.business.maintab.model.FollowVideoListRequest
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeRecUserListModel
import com.cynoria.modules.home.business.maintab.model.HomeTabsResponse
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationNoneImgPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationOneImgPresenter
import com.cynoria.modules.home.business.maintab.tabrec.vhs.EventInformationThreeImgPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserItemPresenter
import com.cynoria.modules.home.business.recommend.holder.CommonRecUserListPresenter
import com.cynoria.modules.home.business.recommend.holder.ItemActionListener
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 关注 Tab 页 Presenter
 */
class FollowTabPresenterImpl : FollowPagePresenter {

    /**
     * Set by bindView and cleared by onDestroy; the result callbacks return early once it is null.
     */
    private var view: FollowPageView? = null
    /**
     * Rows currently shown; a refresh replaces them, a load-more appends to them, and this same
     * list object is passed to showData.
     */
    private var items: MutableList<Any> = ArrayList()

    private var filterType: String? = null

    /**
     * Last page accepted; a load-more requests page + 1, and a refresh requests 1.
     */
    private var page = 1
    /**
     * Set when a load starts; a second loadData call is ignored until onComplete or onError clears
     * it.
     */
    private var loading = false
    private var hasMoreData = true
    private var preferences: PreferencesUtil? = null
    /**
     * Holds the subscription of the most recent load.
     */
    private var disposable: Disposable? = null


    /**
     * Returns null when there is no view or the response has no entries, and the caller turns that
     * null into an empty list. Each entry is dispatched on the runtime type of its data, and
     * entries of any other type are dropped.
     */
    private fun convertToItems(response: HomeTabsResponse?): MutableList<Any>? {
        if (view == null) return null

        // Stored extra user info, read from JSON; it may be null and is passed only to
        // HomeArticleLiaoModel rows.
        val extra =
            preferences?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val dataList = response?.list
        if (dataList.isNullOrEmpty()) return null

        val result: MutableList<Any> = ArrayList()
        for (bean in dataList) {
            val data = bean.data
            when (data) {
                is VLzcArticleModel -> result.add(
                    HomeLzcArticlePresenter(data, source = "首页-关注")
                )

                is CommonArticleModel -> {
                    // For article entries the filter picks the row kind: overseas gives a
                    // match-predict row, video gives a factory video row using the view's scene,
                    // and any other filter falls back to the image-count rule in
                    // createArticleItem.
                    val item = when (filterType) {
                        "follow_filter_overseas" -> MatchPredictPresenter(
                            articleModel = data,
                            showMatch = true,
                            source = "首页-关注"
                        )

                        "follow_filter_video" -> {
                            ArticlePresenterFactory.createVideoItem(
                                model = data,
                                source = view?.getVideoScene()
                            )
                        }

                        else -> createArticleItem(data)
                    }
                    // The video factory can return null, and such entries are skipped.
                    if (item != null) result.add(item)
                }

                is HomeArticleLiaoModel -> result.add(
                    HomeArticleItemPresenter(
                        info = data,
                        userExtraInfo = extra,
                        source = "首页-关注"
                    )
                )

                is HomeRecUserListModel -> {
                    val list = data.list
                    if (!list.isNullOrEmpty()) {
                        // A recommended-user block is added only when its user list is non-empty,
                        // and it starts with both hasMore and loadingMore set to true.
                        val presenter = CommonRecUserListPresenter(data).apply {
                            hasMore = true
                            loadingMore = true
                        }
                        val items = ArrayList<CommonRecUserItemPresenter>()
                        // The list is assigned before it is filled; it is the same object, so the
                        // items added below are visible through presenter.items.
                        presenter.items = items
                        for (item in list) {
                            items.add(
                                CommonRecUserItemPresenter(item).apply {
                                    // A no-op listener, so item actions on these rows do nothing
                                    // here.
                                    listener = object : ItemActionListener {
                                        override fun onItemAction(
                                            item: CommonRecUserItemPresenter?,
                                            position: Int
                                        ) {
                                        }
                                    }
                                }
                            )
                        }
                        result.add(presenter)
                    }
                }

                is CommonListEmptyItemModel -> {
                    // An empty-list entry becomes a sized follow prompt whose two sizes are 50dp
                    // and 30dp converted to pixels.
                    result.add(EmptyStateFactory.createSizedFollowPrompt(DpiUtil.dp2px(50f) , DpiUtil.dp2px(30f)))
                }

                is ICommonAdsModel -> CommonAdPresenter.create(
                    model = data,
                    scene = "scene_home_list"
                )?.let { result.add(it) }
            }
        }
        return result
    }

    /**
     * Chooses the row by image count: 3 or more images gives the three-image row, exactly 1 gives
     * the one-image row, and null, 0 or 2 images give the no-image row (for example, 2 images
     * gives EventInformationNoneImgPresenter).
     */
    private fun createArticleItem(model: CommonArticleModel): Any {
        val images = model.images
        return when {
            images != null && images.size >= 3 ->
                EventInformationThreeImgPresenter(model)
            images != null && images.size == 1 ->
                EventInformationOneImgPresenter(model)
            else ->
                EventInformationNoneImgPresenter(model)
        }
    }

    override fun canLoadMore(): Boolean = hasMoreData

    /**
     * The login check runs before the loading guard, so a logged-out user never sets loading.
     */
    override fun loadData(refresh: Boolean) {
        if (showLoginEmptyState(refresh)) return
        if (loading) return
        loading = true
        // For example, with page = 3 a load-more requests page 4, while a refresh always requests
        // page 1.
        val targetPage = if (refresh) 1 else page + 1
        // Any filter other than the three named ones, including null and the video filter, sends
        // FollowVideoListRequest.
        val request = when (filterType) {
            "follow_filter_infomation" -> FollowNormalListRequest(targetPage)
            "follow_filter_overseas" -> FollowPredictListRequest(targetPage)
            "follow_filter_dv" -> FollowDvListRequest(targetPage)
            else -> FollowVideoListRequest(targetPage)
        }
        // Observable.just emits once, so the blocking requestTabs runs a single time on the IO
        // scheduler; onComplete, the third handler, clears the loading flag after a successful
        // load.
        disposable = Observable.just("")
            .map { requestTabs(request, this, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onListLoaded(this, targetPage, refresh, it) },
                { onListError(this, refresh, it) },
                { onRefreshFinished(this) }
            )
    }

    /**
     * When logged out, replaces all rows with a login prompt, shows it and returns true so that
     * loadData stops. On refresh it calls finishLoadMore, otherwise finishRefresh, which is the
     * same pairing onListLoaded uses.
     */
    private fun showLoginEmptyState(refresh: Boolean): Boolean {
        if (!UserLoginManager.instanceHolder.isLoggedIn()) {
            items.clear()
            items.add(
                EmptyStateFactory.createLoginPrompt(
                false,
                false,
                clickListener = LoginRedirectClickAction()
            ))
            view?.showData(items)
            if (refresh) {
                view?.finishLoadMore(true, false)
            } else {
                view?.finishRefresh(true, false)
            }
            return true
        }
        return false
    }

    private class LoginRedirectClickAction : (View) -> Unit {
        override fun invoke(view: View) {
            UserLoginActivity.startLogin()
        }
    }

    /**
     * Only records the filter and reports an analytics event; it does not reload. Unknown types
     * report an empty parameter map.
     */
    override fun selectFilter(type: String?) {
        filterType = type
        AnalyticsReporter.reportEvent("vzhan_home_follow_page_click", HashMap<String, String>().apply {
            when (type) {
                "follow_filter_infomation" -> put("tab_name", "资讯")
                "follow_filter_overseas" -> put("tab_name", "海外专家")
                "follow_filter_dv" -> put("tab_name", "大V号")
            }
        })
    }

    override fun bindView(view: FollowPageView) {
        this.view = view
        // convertToItems reads these preferences.
        this.preferences = MainSpManager.instance.preferences
    }

    /**
     * Clearing view makes any late callback return early; the presenter is also passed to
     * NetworkClient.cancelRequest.
     */
    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancelRequest(this)
    }

    /**
     * Runs synchronously on the IO thread. A failed or unsuccessful response becomes a null body,
     * and it is wrapped in Holder because an RxJava 2 stream cannot emit null.
     */
    private fun requestTabs(request: BaseRequest, presenter: FollowTabPresenterImpl, tag: String): Holder<HomeTabsResponse?> {
        val response = NetworkClient.getInstance().execute(request, HomeTabsResponse::class.java)
        val tabsResponse = if (response != null && response.isSucceed) {
            response.get() as HomeTabsResponse
        } else {
            null
        }

        // For the video filter only, it collects article entries that have a non-blank id, fetches
        // their like-lists in a second request and attaches each list to its article before the
        // rows are built.
        if (presenter.filterType == "follow_filter_video") {
            val dataList = tabsResponse?.list
            if (!dataList.isNullOrEmpty()) {
                val validModels = ArrayList<CommonArticleModel>()
                val articleIds = ArrayList<String>()
                for (bean in dataList) {
                    val model = bean.data as? CommonArticleModel
                    val articleId = model?.articleId
                    if (model == null || articleId.isNullOrBlank()) continue
                    validModels.add(model)
                    articleIds.add(articleId)
                }

                val thumbResponse = NetworkClient.getInstance().execute(ThumbPicsRequest(articleIds), ThumbPicsRequest.responseType())
                // Keyed by article id; an article with no entry in the map gets null from the
                // lookup.
                val thumbMap = thumbResponse?.get() as Map<String, List<ArticleAuthorModel>>?
                if (!thumbMap.isNullOrEmpty()) {
                    for (model in validModels) {
                        model.setUserLikeList(thumbMap[model.articleId.orEmpty()])
                    }
                }
            }
        }
        return Holder(tabsResponse)
    }

    /**
     * Does nothing once the view is gone. Otherwise it converts the response, updates paging and
     * either replaces or appends the rows.
     */
    private fun onListLoaded(presenter: FollowTabPresenterImpl, targetPage: Int, refresh: Boolean, holder: Holder<HomeTabsResponse?>) {
        if (presenter.view == null) return
        val list = presenter.convertToItems(holder.value) ?: emptyList()

        // This checks the items loaded for this page. page only moves
        // forward while more data is reported.
        presenter.hasMoreData = EmptyDecorationHelper.isNonEmptyPlainList(list)
        // For example, a load-more for page 2 that yields rows the helper accepts moves page to 2;
        // otherwise page stays where it was and hasMoreData becomes false.
        if (presenter.hasMoreData) presenter.page = targetPage

        if (refresh) {
            presenter.items.clear()
            // A refresh that yields no rows shows a single no-data row instead.
            if (list.isEmpty()) {
                presenter.items.add(EmptyStateFactory.createNoData())
            } else {
                presenter.items.addAll(list)
            }
            presenter.view?.showData(presenter.items)
            presenter.view?.finishLoadMore(true, presenter.hasMoreData)
        } else {
            // A load-more adds the new rows to items and appends only those new rows to the view.
            presenter.items.addAll(list)
            presenter.view?.appendData(list)
            presenter.view?.finishRefresh(true, presenter.hasMoreData)
        }
    }

    /**
     * On a refresh error, the button state is shown only when nothing is displayed yet, so
     * existing rows stay on screen; hasMoreData is then recomputed from the displayed items.
     */
    private fun onListError(presenter: FollowTabPresenterImpl, refresh: Boolean, throwable: Throwable) {
        // onComplete is not delivered after an error, so release the loading flag here
        presenter.loading = false
        val view = presenter.view ?: return
        if (refresh) {
            if (presenter.items.isEmpty()) {
                presenter.items.add(EmptyStateFactory.createButtonState())
                view.showData(presenter.items)
            }
            presenter.hasMoreData = EmptyDecorationHelper.isNonEmptyPlainList(presenter.items)
            view.finishLoadMore(false, presenter.hasMoreData)
        } else {
            // A load-more error leaves hasMoreData and page unchanged, so the same page is
            // requested again next time.
            view.finishRefresh(false, presenter.hasMoreData)
        }
    }

    /**
     * The onComplete handler; it runs only after a successful emission.
     */
    private fun onRefreshFinished(presenter: FollowTabPresenterImpl) {
        presenter.loading = false
    }

}
