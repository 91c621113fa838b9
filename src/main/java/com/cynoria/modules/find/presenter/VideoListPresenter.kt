/*
 * Loads the video tab for an attached VideoTabView. A refresh runs the recommend, top and rec-list
 * requests in parallel on the io scheduler, zips the three results and builds a list of row
 * presenters on the main thread. Load-more fetches the next rec page and swaps it into the rec
 * list presenter saved by the last build, so it changes nothing until a refresh has produced a rec
 * section. Unsuccessful responses become null lists inside Holder, and a result with no rows, like
 * any error, reaches the view as a single empty-state row.
 */
package com.cynoria.modules.find.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.find.tabvideo.model.VideoListRequest
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.model.VideoRecommendRequest
import com.cynoria.modules.find.tabvideo.model.VideoTopRequest
import com.cynoria.modules.find.tabvideo.page.VideoTabView
import com.cynoria.modules.find.tabvideo.vhs.VideoOtherAnchorTitlePresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoOtherRecAnchorListPresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoPowerAnchorPresenter
import com.cynoria.modules.find.tabvideo.vhs.VideoRecAnchorPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyHolderPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 视频 Tab 数据加载 — RxJava 三路并行。
 *
 * 刷新：
 * 1. 并行拉取：zip 推荐 + top + rec 三个接口
 * 2. 构建列表：推荐 + top + rec → list
 * 3. 通知 View：onDataLoaded(items, rec 条数)，无数据或出错时给空态
 *
 * 加载更多（下一页）：
 * 1. 拉取 rec 下一页接口
 * 2. 替换 VideoOtherRecAnchorListPresenter 的数据
 * 3. 通知 View 本次条数：onRefreshState(count)
 */
class VideoListPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Holds the zip subscription from the latest refresh, which overwrites it, and onDestroy
     * disposes it.
     */
    private var disposable: Disposable? = null
    private var view: VideoTabView? = null

    // ── RVPresenter 引用（用于 pull-up 替换 items）───────
    private var recAnchorList: VideoOtherRecAnchorListPresenter? = null

    /**
     * Page number of the rec list; refresh resets it to 1 and loadMore increments it before
     * fetching, so the first loadMore asks for page 2.
     */
    private var page = 1

    // ── 构建列表数据 ──────────────────────────────────
    private fun buildItems(
        topRecommend: List<VideoRecMatchModel>?,
        powerTop: List<VideoRecMatchModel>?,
        recList: List<VideoRecMatchModel>?
    ): List<Any> {
        // Sections keep a fixed order: one recommend row, then the top block, then a title
        // followed by the rec list. A null or empty list skips its section, so rec data alone
        // gives two items.
        val items = ArrayList<Any>()

        // 1. 推荐（单条）
        topRecommend?.takeIf { it.isNotEmpty() }?.let { items.add(VideoRecAnchorPresenter(it[0])) }

        // 2. top 列表（前面没有内容时先加 8dp 透明间隔）
        powerTop?.takeIf { it.isNotEmpty() }?.let {
            // The 8dp transparent spacer goes in only when no recommend row comes before the top
            // block.
            if (items.isEmpty()) {
                items.add(
                    EmptyHolderPresenter(
                        DpiUtil.dp2px(8f), ColorUtils.getColorInt(R.color.c_transparent)
                    )
                )
            }
            items.add(VideoPowerAnchorPresenter(it))
        }

        // 3. rec（标题 + 列表）
        recList?.takeIf { it.isNotEmpty() }?.let { list ->
            items.add(VideoOtherAnchorTitlePresenter())
            // Saved so later pages can replace its items; an empty rec list leaves the reference
            // from an earlier build unchanged.
            val rv = VideoOtherRecAnchorListPresenter(list, true)
            recAnchorList = rv
            items.add(rv)
        }

        return items
    }

    // ── 拉取数据 ──────────────────────────────────────

    private fun loadTop(): Observable<Holder<List<VideoRecMatchModel>?>> {
        // A single dummy value triggers the blocking executeSync inside map on the io thread. A
        // failed or null response yields Holder(null), because RxJava's map cannot emit null.
        return Observable.just("")
            .map<Holder<List<VideoRecMatchModel>?>> { s: String ->
                val response = NetworkClient.getInstance()
                    .executeSync<List<VideoRecMatchModel>>(VideoTopRequest(), VideoTopRequest.getListType())
                val result: List<VideoRecMatchModel>? =
                    if (response?.isSucceed == true) response.get() else null
                Holder(result)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as loadTop, used for the recommend request.
     */
    private fun loadRecommend(): Observable<Holder<List<VideoRecMatchModel>?>> {
        return Observable.just("")
            .map<Holder<List<VideoRecMatchModel>?>> { s: String ->
                val response = NetworkClient.getInstance()
                    .executeSync<List<VideoRecMatchModel>>(VideoRecommendRequest(), VideoRecommendRequest.getListType())
                val result: List<VideoRecMatchModel>? =
                    if (response?.isSucceed == true) response.get() else null
                Holder(result)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern, taking the page explicitly; both refresh and load-more use it.
     */
    private fun loadList(page: Int): Observable<Holder<List<VideoRecMatchModel>?>> {
        return Observable.just("")
            .map<Holder<List<VideoRecMatchModel>?>> { s: String ->
                val response = NetworkClient.getInstance()
                    .executeSync<List<VideoRecMatchModel>>(VideoListRequest(page), VideoListRequest.getListType())
                val result: List<VideoRecMatchModel>? =
                    if (response?.isSucceed == true) response.get() else null
                Holder(result)
            }
            .subscribeOn(Schedulers.io())
    }

    // ── 替换 rec 列表的数据（pull-up）────────

    private fun replaceRecItems(list: List<VideoRecMatchModel>?): Int {
        // Returns how many items arrived, 0 for a null or empty list; for example, a page of 20
        // replaces the old rows and returns 20.
        if (list.isNullOrEmpty()) return 0
        recAnchorList?.replaceItems(list)
        return list.size
    }

    // ── 加载 rec 下一页数据 ─────────────────

    private fun loadNextPage() {
        // 请求下一页
        loadList(page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { holder ->
                onRecLoaded(holder)
            }
    }

    private fun onRecLoaded(holder: Holder<List<VideoRecMatchModel>?>) {
        // Results that arrive while no view is attached are dropped.
        val v = view ?: return
        val recData = holder.value
        // An empty or failed page still calls onRefreshState(0), and the current rec rows stay in
        // place.
        if (recData.isNullOrEmpty()) {
            v.onRefreshState(0)
            return
        }

        val loaded = replaceRecItems(recData)
        // 通知 View 刷新完成
        v.onRefreshState(loaded)
    }

    // ── 初始化加载 ────────────────────────────────────

    private fun loadAll() {
        // zip waits for all three sources and emits once, unwrapping the Holders into a Triple in
        // recommend, top, rec order. An exception from any source goes to onLoadError instead.
        disposable = Observable.zip(
            loadRecommend(),
            loadTop(),
            loadList(page)
        ) { recommend, top, rec -> Triple(recommend.value, top.value, rec.value) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (recommend, top, rec) -> onDataReady(Triple(recommend, top, rec)) },
                { e -> onLoadError(e) }
            )
    }

    private fun onDataReady(triple: Triple<List<VideoRecMatchModel>?, List<VideoRecMatchModel>?, List<VideoRecMatchModel>?>) {
        val v = view ?: return

        val items = buildItems(triple.first, triple.second, triple.third)
        // Empty only when all three lists are null or empty; the view then gets one empty-state
        // row with a rec count of 0.
        if (items.isEmpty()) {
            v.onDataLoaded(
                listOf(EmptyStateFactory.createWithMessage(false, "暂无数据～")),
                0
            )
        } else {
            // The count passed is the raw rec list size, not the item count. With 1 recommend, 3
            // top and 10 rec entries there are 4 items (recommend row, top block, title, rec list)
            // and recTotal is 10.
            val recTotal = triple.third?.size ?: 0
            v.onDataLoaded(items, recTotal)
        }
    }

    /**
     * Any error shows the same empty state as having no data.
     */
    private fun onLoadError(e: Throwable) {
        val v = view ?: return
        v.onDataLoaded(
            listOf(EmptyStateFactory.createWithMessage(false, "暂无数据～")),
            0
        )
    }

    // ── Public API ────────────────────────────────────

    fun attachView(view: VideoTabView) {
        this.view = view
    }

    fun refresh() {
        // Resetting first makes the zip's rec request start again at page 1.
        page = 1
        loadAll()
    }

    fun loadMore() {
        // The page is not rolled back when the fetch returns nothing.
        page++
        loadNextPage()
    }

    override fun onDestroy() {
        // Disposes only the refresh subscription held in disposable.
        DisposableHelper.dispose(disposable)
    }
}
