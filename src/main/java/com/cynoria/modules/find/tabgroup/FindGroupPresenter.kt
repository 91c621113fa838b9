/*
 * Loads the Find group tab. A refresh runs four blocking requests on IO threads (banner ads, hot
 * matches, a middle ad and one page of groups), zips the results into one row list, and hands it
 * to the view with showData. A load-more fetches only the next group page and appends its rows.
 * page, hasMore and view are shared mutable state: refresh and loadMore set page before a request,
 * fetchGroups reads it when it runs, and the result handlers set hasMore from the page size.
 * Results arrive on the main thread, and once onDestroy clears the view, results that come in
 * later reach no view.
 */
package com.cynoria.modules.find.tabgroup

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.CommonSingleAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.find.model.AdsRequest
import com.cynoria.modules.find.model.GroupHotMatchResponse
import com.cynoria.modules.find.model.GroupListRequest
import com.cynoria.modules.find.model.HotMatchRequest
import com.cynoria.modules.find.vhs.FindGroupBannerPresenter
import com.cynoria.modules.find.vhs.FindGroupListItemPresenter
import com.cynoria.modules.find.vhs.GroupHotMatchListPresenter
import com.cynoria.modules.find.vhs.GroupTitlePresenter
import com.cynoria.modules.home.business.maintab.tabrec.model.ListPageState
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.business.start.tools.HomeDataCache
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * 发现-群组-Presenter
 */
class FindGroupPresenter : FindGroupPresenterContract {

    private var view: FindGroupViewContract? = null
    /**
     * Current group page, starting at 1; refresh resets it to defaultPage.
     */
    private var page = 1
    private var defaultPage = 1
    /**
     * Whether another group page is expected; the result handlers set it to true only when a page
     * has at least 20 groups.
     */
    private var hasMore = true

    init {
        HomeDataCache.prepare()
    }

    companion object {
        /**
         * Blocking call, run only inside an IO-scheduled observable. A failed or null response is
         * wrapped as Holder(null) rather than thrown, so zip still emits and convertToItems skips
         * that section.
         */
        private fun fetchAds(trigger: String): Holder<List<CommonAdsResp>> {
            val adsRequest = AdsRequest(11)
            val response = NetworkClient.getInstance().requestSync(
                adsRequest,
                object : TypeToken<List<CommonAdsResp>>() {}.type
            )
            return Holder(if (response?.isSucceed == true) response.get() as List<CommonAdsResp>? else null)
        }

        private fun fetchBannerAds(trigger: String): Holder<List<CommonAdsResp>> {
            val adsRequest = AdsRequest(10)
            val response = NetworkClient.getInstance().requestSync(
                adsRequest,
                object : TypeToken<List<CommonAdsResp>>() {}.type
            )
            return Holder(if (response?.isSucceed == true) response.get() as List<CommonAdsResp>? else null)
        }

        private fun fetchGroups(
            presenter: FindGroupPresenter,
            trigger: String
        ): Holder<List<GroupModel>> {
            // Reads presenter.page when the request runs, so it uses the value refresh or loadMore
            // set just before subscribing.
            val groupListRequest = GroupListRequest(presenter.page)
            val response = NetworkClient.getInstance().requestSync(
                groupListRequest,
                object : TypeToken<List<GroupModel>>() {}.type
            )
            return Holder(if (response?.isSucceed == true) response.get() as List<GroupModel>? else null)
        }

        private fun fetchHotMatches(trigger: String): Holder<List<GroupHotMatchResponse>> {
            val hotMatchRequest = HotMatchRequest()
            val response = NetworkClient.getInstance().requestSync(
                hotMatchRequest,
                object : TypeToken<List<GroupHotMatchResponse>>() {}.type
            )
            return Holder(if (response?.isSucceed == true) response.get() as List<GroupHotMatchResponse>? else null)
        }

        private fun onGroupsLoaded(
            presenter: FindGroupPresenter,
            holder: Holder<List<GroupModel>>?
        ) {
            // Example: with 20 groups the rows are appended and hasMore is true; with 7 groups
            // they are appended and hasMore is false; with an empty list nothing is appended and
            // hasMore is false.
            holder?.value?.let { list ->
                if (list.isNotEmpty()) {
                    val items = ArrayList<Any>()
                    list.forEach {
                        items.add(FindGroupListItemPresenter(it))
                    }
                    presenter.hasMore = list.size >= 20
                    presenter.view?.appendData(items)
                } else {
                    presenter.hasMore = false
                }
                presenter.view?.finishRefresh(true, presenter.hasMore)
            } ?: run {
                // 无数据或页面已解绑时视为没有更多
                presenter.hasMore = false
                presenter.view?.finishRefresh(true, false)
            }
        }

        private fun onGroupsError(
            presenter: FindGroupPresenter,
            e: Throwable
        ) {
            // Reports failure with the unchanged hasMore, then steps page back so the next
            // loadMore asks for the same page again; a failed page 3 leaves page at 2, and the
            // next call requests 3.
            presenter.view?.finishRefresh(false, presenter.hasMore)
            presenter.page--
        }

        /** 合并四个请求的结果 */
        private fun combineAll(
            presenter: FindGroupPresenter,
            t1: Holder<List<CommonAdsResp>>,
            t2: Holder<List<GroupHotMatchResponse>>,
            t3: Holder<List<CommonAdsResp>>,
            t4: Holder<List<GroupModel>>,
        ): ArrayList<Any> {
            val bannerAds = t1.value
            val hotMatches = t2.value
            val midAds = t3.value
            val groups = t4.value
            // The first page follows the rule of later pages: fewer than 20 groups, or none, is the last.
            presenter.hasMore = (groups?.size ?: 0) >= 20
            val items = presenter.convertToItems(bannerAds, hotMatches, midAds, groups)
            return ArrayList(items)
        }

        private fun onAllLoaded(
            presenter: FindGroupPresenter,
            list: ArrayList<Any>
        ) {
            // Stops the indicator before replacing the rows, passing the hasMore that combineAll
            // just set.
            presenter.view?.finishLoadMore(true, presenter.hasMore)
            presenter.view?.showData(list)
        }

        private fun onAllError(
            presenter: FindGroupPresenter,
            e: Throwable
        ) {
            presenter.view?.finishLoadMore(false, presenter.hasMore)
            // An error from any zipped request ends the whole load, and the empty list makes the
            // view show its empty-state row.
            presenter.view?.showData(Collections.emptyList())
        }
    }


    /** 将四个请求的结果转换为 UI 列表 */
    private fun convertToItems(
        bannerAds: List<CommonAdsResp>?,
        hotMatches: List<GroupHotMatchResponse>?,
        midAds: List<CommonAdsResp>?,
        groups: List<GroupModel>?
    ): List<Any> {
        // Rows are added in display order: banner, hot matches, middle ad, then the group header
        // and groups. A section whose result is null is skipped, but a non-null empty group list
        // still gets its header.
        val items = mutableListOf<Any>()

        // Banner 广告
        if (!bannerAds.isNullOrEmpty()) {
            val banners = ArrayList<CommonAdsResp>()
            for (i in bannerAds.indices) {
                banners.add(bannerAds[i])
            }
            if (banners.isNotEmpty()) {
                val banner = FindGroupBannerPresenter()
                banner.banners = banners
                items.add(banner)
            }
        }

        // 热门赛事
        if (hotMatches != null) {
            // Added for any non-null result, even an empty list.
            items.add(GroupHotMatchListPresenter(hotMatches))
        }

        // 中间广告位
        if (midAds != null) {
            // Only the first ad in the middle slot is shown; a click reports its url, content and
            // id to MetaAdTracker.
            midAds.getOrNull(0)?.let { ad ->
                items.add(CommonSingleAdPresenter(ad) {
                    MetaAdTracker.trackAdClick("群组-中间广告位", ad.url, ad.content, ad.id)
                })
            }
        }

        // 群组列表
        if (groups != null) {
            // 列表标题
            items.add(createHeaderItem())

            // 数据列表
            groups.forEach {
                items.add(FindGroupListItemPresenter(it))
            }
        }
        return items
    }

    /** 创建 TitlePresenter */
    private fun createHeaderItem(): Any {
        // The title text travels in ListPageState.lastArticleId, which GroupTitlePresenter
        // receives.
        val data = ListPageState()
        data.lastArticleId = "元声圈"
        return GroupTitlePresenter(data)
    }

    /** 加载广告位资源 */
    private fun requestAds() = Observable.just("")
        .map { fetchAds(it) }.subscribeOn(Schedulers.io())

    /**
     * Each request method defers its fetch into map on Schedulers.io(), so the blocking call
     * starts only on subscription and off the main thread.
     */
    private fun requestBannerAds() = Observable.just("")
        .map { fetchBannerAds(it) }.subscribeOn(Schedulers.io())

    private fun requestGroups() = Observable.just("")
        .map { fetchGroups(this, it) }.subscribeOn(Schedulers.io())

    private fun requestHotMatches() = Observable.just("")
        .map { fetchHotMatches(it) }.subscribeOn(Schedulers.io())

    /** 加载更多 */
    @SuppressLint("CheckResult")
    private fun loadMoreGroups() {
        // Fetches only the group page; the result goes to onGroupsLoaded or onGroupsError on the
        // main thread.
        requestGroups()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onGroupsLoaded(this, it) },
                { onGroupsError(this, it) }
            )
    }

    /** 加载首页数据 */
    @SuppressLint("CheckResult")
    private fun loadAll() {
        // A refresh starts out expecting more pages; combineAll then sets the real value from the
        // group count.
        this.hasMore = true
        Observable
            .zip(
                requestBannerAds(),
                requestHotMatches(),
                requestAds(),
                requestGroups()
            ) { t1, t2, t3, t4 ->
                combineAll(this, t1, t2, t3, t4)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAllLoaded(this, it) },
                { onAllError(this, it) }
            )
    }

    override fun refresh() {
        // 重置分页数据
        // Reset before the request because fetchGroups reads page when it runs.
        page = defaultPage
        loadAll()
    }

    override fun loadMore() {
        // Advanced before the request because fetchGroups reads page when it runs; onGroupsError
        // undoes this on failure.
        page++
        loadMoreGroups()
    }

    override fun attachView(view: FindGroupViewContract) {
        MainSpManager.getInstance().removeMessageCount()
        this.view = view
    }

    override fun onDestroy() {
        // The handlers call the view through view?., so after this their UI calls do nothing;
        // NetworkClient.cancel is then called with this presenter.
        view = null
        NetworkClient.getInstance().cancel(this)
    }

}
