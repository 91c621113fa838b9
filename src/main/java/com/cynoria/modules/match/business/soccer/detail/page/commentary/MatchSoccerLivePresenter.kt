/*
 * Loads and shapes the rows of a match's commentary page and its running-index section. refresh
 * zips two background requests, this match's groups and a paged list of other groups, and turns
 * the pair into title, row and empty-state items. loadMore fetches further pages of the second
 * list and appends them with dividers between rows. page and hasMore are shared by both paths.
 * showIndexes builds index sections from a RunningIndexResp and keeps the row presenters in
 * fields, so updateCornerIndexes can later push new data into those same rows. attachView must
 * come before any call, since results that arrive while view is null are not shown.
 */
package com.cynoria.modules.match.business.soccer.detail.page.commentary

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.vhs.CommonDividerItemPresenter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.find.vhs.FindGroupListItemPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyHolderPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.soccer.detail.model.GroupListByMatchRequest
import com.cynoria.modules.match.business.soccer.detail.model.OtherMatchListRequest
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningParseResult
import com.cynoria.modules.match.business.soccer.detail.viewholders.RunningIndexCornerItemPresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.RunningIndexCornerTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.RunningIndexPresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.RunningIndexTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.commentary.CommentaryPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.commentary.OtherCommentaryItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LiveCommentaryTitlePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * commCountCallback receives the size of this match's list as text, or an empty string when that
 * list is null or empty; commNotDataCallback receives, once, whether both lists came back null or
 * empty.
 */
class MatchSoccerLivePresenter(
    private val mMatchId: String?,
    private val commCountCallback: (String) -> Unit,
    private val commNotDataCallback: (Boolean) -> Unit
) : CommentaryPresenterContract {

    private var view: CommentaryView? = null
    /**
     * These five fields let updateCornerIndexes and the tab callbacks reach the rows that
     * showIndexes built; all of them stay null until showIndexes runs with a view attached.
     */
    private var asiaIndex: RunningIndexPresenter? = null
    private var europeIndex: RunningIndexPresenter? = null
    private var tlIndex: RunningIndexPresenter? = null
    private var cornerDxPresenter: RunningIndexCornerItemPresenter? = null
    private var cornerRfPresenter: RunningIndexCornerItemPresenter? = null

    /**
     * Reset to true by each refresh and set by each load-more result; a load-more error leaves it
     * unchanged.
     */
    private var hasMore = true
    /**
     * Page sent by requestOtherGroups, read when that request is subscribed; refresh puts it back
     * to firstPage.
     */
    private var page = 1
    private var firstPage = 1
    /**
     * Cleared by the first buildCommentaryItems call, so commNotDataCallback fires only for the
     * first successful refresh that reaches a view.
     */
    private var firstLoad = true


    /**
     * Initialises MainSpManager before storing the view that all results are delivered to.
     */
    fun attachView(view: CommentaryView) {
        MainSpManager.getInstance().init()
        this.view = view
    }

    /**
     * refreshData only assembles and subscribes the requests; page is reset to firstPage right
     * after, so a later loadMore asks for firstPage + 1.
     */
    override fun refresh() {
        refreshData()
        page = firstPage
    }

    /**
     * page is advanced before the request reads it and stepped back by onLoadMoreError: page 2
     * fails, page returns to 1, and the next loadMore asks for 2 again.
     */
    override fun loadMore() {
        page++
        loadMoreCommentary()
    }

    fun getMatchId(): String? {
        return mMatchId
    }

    /**
     * Drops the view so later results are ignored, and asks NetworkClient to cancel by this
     * presenter's sign.
     */
    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancelBySign(this)
    }

    /**
     * Turns the two refresh lists into rows. A list that is non-null but empty still gets its
     * title: thisList of 3 and an empty otherList give title "3", three CommentaryPresenter rows,
     * then title "0".
     */
    private fun buildCommentaryItems(thisList: List<GroupModel>?, otherList: List<GroupModel>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (firstLoad) {
            firstLoad = false
            // True only when both lists are null or empty.
            commNotDataCallback((thisList == null || thisList.isEmpty()) && (otherList == null || otherList.isEmpty()))
        }

        // Both lists empty yields a single empty-state row and skips commCountCallback.
        if (thisList.isNullOrEmpty() && otherList.isNullOrEmpty()) {
            items.add(createEmptyItem())
            return items
        }

        if (thisList.isNullOrEmpty()) {
            commCountCallback("")
        } else {
            commCountCallback(thisList.size.toString())
        }

        thisList?.let {
            items.add(
                LiveCommentaryTitlePresenter(
                    it.size.toString(),
                    R.mipmap.live_this_commentary_title
                )
            )
            items.addAll(it.map(::CommentaryPresenter))
        }

        otherList?.let {
            items.add(
                LiveCommentaryTitlePresenter(
                    it.size.toString(),
                    R.mipmap.live_other_commentary_title
                )
            )
            items.addAll(it.map(::FindGroupListItemPresenter))
        }
        return items
    }

    /**
     * 4dp band in c_EEEEEE that showIndexes puts before each non-empty index section.
     */
    private fun createSectionDivider(): Any {
        return EmptyHolderPresenter(
            DpiUtil.dp2px(4f),
            ColorUtils.getColorInt(R.color.c_EEEEEE)
        )
    }

    /**
     * Divider placed between rows appended by load-more, never after the last one.
     */
    private fun createItemDivider(): Any {
        return CommonDividerItemPresenter(
            0, 0, 0, 0,
            ColorUtils.getColorInt(R.color.c_EEEEEE), DpiUtil.dp2px(4f)
        )
    }

    /**
     * just("").map defers the blocking syncRequest until subscription, and subscribeOn(io) runs it
     * off the main thread. A failed or null result becomes Holder(null) instead of an error,
     * because RxJava 2 streams cannot carry null; only an exception thrown inside the map reaches
     * onError.
     */
    private fun requestGroups(): Observable<Holder<List<GroupModel>>> {
        return Observable.just("")
            .map {
                // A null mMatchId is sent as the text "null", since toString on a nullable String
                // gives that.
                val request = GroupListByMatchRequest(mMatchId.toString())
                val result = NetworkClient.getInstance()
                    .syncRequest(
                        request,
                        object : TypeToken<List<GroupModel>>() {}.type
                    )

                val groups = if (result != null && result.isSucceed) {
                    result.get() as List<GroupModel>
                } else {
                    null
                }
                Holder(groups)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun requestOtherGroups(): Observable<Holder<List<GroupModel>>> {
        return Observable.just("")
            .map {
                // Uses whatever value page holds when the map runs.
                val request = OtherMatchListRequest(page, mMatchId.toString())
                val result = NetworkClient.getInstance()
                    .syncRequest(
                        request,
                        object : TypeToken<List<GroupModel>>() {}.type
                    )

                val groups = if (result != null && result.isSucceed) {
                    result.get() as List<GroupModel>
                } else {
                    null
                }
                Holder(groups)
            }
            .subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    private fun loadMoreCommentary() {
        // Results are observed on the main thread, where the view is touched.
        requestOtherGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLoadMoreSuccess(it) },
                { onLoadMoreError(it) }
            )
    }

    /**
     * A null Holder or null list is reported as a finished success with no more pages, not as an
     * error, so page is not stepped back.
     */
    private fun onLoadMoreSuccess(data: Holder<List<GroupModel>>?) {
        if (data == null) {
            hasMore = false
            view?.finishLoadMore(true, hasMore)
            return
        }

        val groups = data.value
        if (groups == null) {
            hasMore = false
            view?.finishLoadMore(true, hasMore)
            return
        }

        // Rows are interleaved with dividers: 3 groups give row, divider, row, divider, row.
        if (groups.isNotEmpty()) {
            val items = ArrayList<Any>()
            groups.forEachIndexed { index, group ->
                items.add(OtherCommentaryItemPresenter(group))
                if (index != groups.size - 1) {
                    items.add(createItemDivider())
                }
            }
            // A full page of 20 means more may follow
            hasMore = groups.size >= 20
            view?.addItems(items)
        } else {
            hasMore = false
        }
        // If the view is gone, paging is marked finished.
        view?.finishLoadMore(true, hasMore) ?: run { hasMore = false }
    }

    private fun onLoadMoreError(throwable: Throwable) {
        // On error hasMore keeps its previous value.
        view?.finishLoadMore(false, hasMore)
        page--
    }

    @SuppressLint("CheckResult")
    private fun refreshData() {
        // Set before the requests so finishRefresh reports more pages after every successful
        // refresh.
        hasMore = true
        val thisObs = requestGroups()
        val otherObs = requestOtherGroups()

        // zip waits for both requests and emits one pair; if either throws, the whole refresh goes
        // to onRefreshError, so one list is never shown without the other.
        Observable.zip(
            thisObs,
            otherObs
        ) { thisList, otherList ->
            Pair(thisList.value, otherList.value)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onRefreshSuccess,
                ::onRefreshError
            )
    }

    private fun onRefreshSuccess(pair: Pair<List<GroupModel>?, List<GroupModel>?>) {
        // With no view the method returns before building rows, so firstLoad stays set and neither
        // callback runs.
        view?.finishRefresh(true, hasMore) ?: return
        val items = ArrayList<Any>()
        val data = buildCommentaryItems(pair.first, pair.second)
        items.addAll(data)
        view?.setItems(items)
    }

    private fun onRefreshError(throwable: Throwable) {
        // Clears the list on failure; neither callback is invoked.
        view?.finishRefresh(false, hasMore) ?: return
        view?.setItems(emptyList())
    }

    /**
     * Empty-state row with 100dp above and below, a transparent background and wrapping height.
     */
    private fun createEmptyItem(): CommonEmptyPresenter {
        return CommonEmptyPresenter().apply {
            DpiUtil.dp2px(100f).let {
                topMargin = it
                bottomMargin = it
            }
            title = "暂无数据～"
            isWrapHeight = true
            backgroundColor = ColorUtils.getColorInt(R.color.c_transparent)
        }
    }

    /**
     * Updates only rows built by the last showIndexes; before that all fields are null and nothing
     * changes. The three index rows receive the new lists whether null or not, while corner rows
     * are updated and redrawn only when their new data is non-null.
     */
    override fun updateCornerIndexes(resp: RunningIndexResp?) {
        if (resp == null) return
        europeIndex?.setLists(resp.eu_whole_info, resp.eu_half_info)
        asiaIndex?.setLists(resp.as_whole_info, resp.as_half_info)
        tlIndex?.setLists(resp.tl_whole_info, resp.tl_half_info)
        resp.corner_dx_info?.let {
            cornerDxPresenter?.setItemData(it)
            cornerDxPresenter?.refreshSelf()
        }
        resp.corner_rf_info?.let {
            cornerRfPresenter?.setItemData(it)
            cornerRfPresenter?.refreshSelf()
        }
    }

    /**
     * Returns no rows when both lists are null or empty; otherwise a title row and a newly created
     * index row, which replaces asiaIndex.
     */
    private fun renderAsia(whole: List<RunningParseResult>?, half: List<RunningParseResult>?, wholeJump: String?, halfJump: String?): List<Any> {
        val list = mutableListOf<Any>()
        if (whole.isNullOrEmpty() && half.isNullOrEmpty()) {
            return list
        }

        // Start on the half-time tab when there is no full-time data
        val initialIndex = if (whole.isNullOrEmpty()) 1 else 0
        // The tab callback reads asiaIndex when tapped, so it drives whichever index row is stored
        // at that time.
        val asiaTitle = RunningIndexTitlePresenter("让球即时指数", wholeJump, halfJump, initialIndex) {
            asiaIndex?.setSelectedIndex(it)
        }
        asiaIndex = RunningIndexPresenter()
        asiaIndex?.updateState(initialIndex, whole, half)

        list.add(asiaTitle)
        asiaIndex?.let(list::add)
        return list
    }

    /**
     * Null data gives no rows; otherwise a title and a new item row, stored so updateCornerIndexes
     * can refresh it.
     */
    private fun buildCornerDxItems(cornerDx: RunningParseResult?, jump: String?): List<Any> {
        val list = mutableListOf<Any>()
        if (cornerDx == null) return list

        val title = RunningIndexCornerTitlePresenter("角球进球数指数", jump)
        cornerDxPresenter = RunningIndexCornerItemPresenter(cornerDx)
        list.add(title)
        cornerDxPresenter?.let(list::add)
        return list
    }

    private fun renderEurope(whole: List<RunningParseResult>?, half: List<RunningParseResult>?, wholeJump: String?, halfJump: String?): List<Any> {
        val list = mutableListOf<Any>()
        if (whole.isNullOrEmpty() && half.isNullOrEmpty()) {
            return list
        }

        // Empty whole data with non-empty half data gives initialIndex 1, so the title and row
        // start on the second tab.
        val initialIndex = if (whole.isNullOrEmpty()) 1 else 0
        val europeTitle = RunningIndexTitlePresenter(
            "胜平负即时指数",
            wholeJump,
            halfJump,
            initialIndex
        ) {
            europeIndex?.setSelectedIndex(it)
        }

        europeIndex = RunningIndexPresenter()
        europeIndex?.updateState(initialIndex, whole, half)

        list.add(europeTitle)
        europeIndex?.let(list::add)
        return list
    }

    /**
     * Same shape as buildCornerDxItems, for corner_rf_info, stored in cornerRfPresenter.
     */
    private fun buildCornerRfItems(cornerRf: RunningParseResult?, jump: String?): List<Any> {
        val list = mutableListOf<Any>()
        if (cornerRf == null) return list

        val title = RunningIndexCornerTitlePresenter("角球让分指数", jump)
        cornerRfPresenter = RunningIndexCornerItemPresenter(cornerRf)
        list.add(title)
        cornerRfPresenter?.let(list::add)
        return list
    }

    private fun renderTl(whole: List<RunningParseResult>?, half: List<RunningParseResult>?, wholeJump: String?, halfJump: String?): List<Any> {
        val list = mutableListOf<Any>()
        if (whole.isNullOrEmpty() && half.isNullOrEmpty()) {
            return list
        }
        val initialIndex = if (whole.isNullOrEmpty()) 1 else 0
        val tlTitle = RunningIndexTitlePresenter("进球数即时指数", wholeJump, halfJump, initialIndex) {
            tlIndex?.setSelectedIndex(it)
        }

        // Unlike the Europe and Asia sections, an existing tlIndex is reused and only given new
        // state.
        if (tlIndex == null) {
            tlIndex = RunningIndexPresenter()
        }

        tlIndex?.updateState(initialIndex, whole, half)

        list.add(tlTitle)
        tlIndex?.let(list::add)
        return list
    }

    /**
     * Builds sections in fixed order, Europe, Asia, tl, corner dx, corner rf, each non-empty one
     * preceded by a section divider. With only Asia and corner rf data the list is divider, Asia
     * title, Asia row, divider, corner title, corner row.
     */
    override fun showIndexes(resp: RunningIndexResp?) {
        // Without a view nothing is built, so previously stored row presenters are kept.
        if (view == null) return
        val list = mutableListOf<Any>()

        val europeDatas = renderEurope(
            resp?.eu_whole_info,
            resp?.eu_half_info,
            resp?.eu_whole_jump_url,
            resp?.eu_half_jump_url
        )

        if (europeDatas.isNotEmpty()) {
            list.add(createSectionDivider())
            list.addAll(europeDatas)
        }

        val asiaDatas = renderAsia(
            resp?.as_whole_info,
            resp?.as_half_info,
            resp?.as_whole_jump_url,
            resp?.as_half_jump_url
        )

        if (asiaDatas.isNotEmpty()) {
            list.add(createSectionDivider())
            list.addAll(asiaDatas)
        }

        val tlDatas = renderTl(
            resp?.tl_whole_info,
            resp?.tl_half_info,
            resp?.tl_whole_jump_url,
            resp?.tl_half_jump_url
        )

        if (tlDatas.isNotEmpty()) {
            list.add(createSectionDivider())
            list.addAll(tlDatas)
        }

        val cornerDx = buildCornerDxItems(resp?.corner_dx_info, resp?.corner_dx_jump_url)
        if (cornerDx.isNotEmpty()) {
            list.add(createSectionDivider())
            list.addAll(cornerDx)
        }

        val cornerRf = buildCornerRfItems(resp?.corner_rf_info, resp?.corner_rf_jump_url)
        if (cornerRf.isNotEmpty()) {
            list.add(createSectionDivider())
            list.addAll(cornerRf)
        }

        // An empty result is still passed to showIndexItems.
        if (list.isEmpty()) {
            view?.showIndexItems(emptyList())
        } else {
            view?.showIndexItems(list)
        }
    }
}
