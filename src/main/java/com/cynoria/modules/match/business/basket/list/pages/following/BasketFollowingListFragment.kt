/*
 * Shows the basketball matches the user follows for one chosen day, with a four-day date strip, a
 * date-picker dialog, a single top ad row and pull-to-refresh. initAfterCreate wires three
 * RecyclerViews, builds the day strip, selects today and calls reloadData. loadFollowList then
 * zips the match request for the selected day's requestDate with an ad request, off the main
 * thread. The match response goes into a fresh BasketDataManager, and rebuildItems turns its
 * filtered list into list items. Login, follow, live-state, settings and foreground events call
 * reloadData, rebuildItems or applyFilter, while the loading flag keeps to one request in flight.
 */
package com.cynoria.modules.match.business.basket.list.pages.following

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.basket.list.presenter.BasketDataManager
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.basket.list.manager.AbstractIndexListCallback
import com.cynoria.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.cynoria.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragmentNormal
import com.cynoria.modules.match.business.basket.list.vhs.BasketItemMarker
import com.cynoria.modules.match.business.basket.list.vhs.MatchBasketItemPresenter
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.modules.match.business.maintab.FilterSelection
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterListener
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.matchcommon.view.DatePickCallback
import com.cynoria.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.common.util.DateUtils
import com.cynoria.network.client.NetworkClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * Day taps and dates picked in the dialog both go through onDaySelected, while the filter-popup
 * callbacks from MatchFilterSelectListener do nothing here.
 */
open class BasketFollowingListFragment : ABasketListBasketPageFragmentNormal(), MatchFilterSelectListener, MatchDayFilterListener {
    /**
     * Adapter for the date strip (topLineDateFilter), not for the match list, which uses the base
     * class adapter.
     */
    private var listAdapter: CommonSelfRefreshAdapter? = null
    /**
     * Subscription of the zipped match-and-ad load, disposed on destroy and whenever another day
     * is selected.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Highlighted day, whose requestDate is sent with each load; onDaySelected compares against it
     * to ignore a repeat tap.
     */
    private var selectedDay: MatchDayFilterPresenter? = null
    /**
     * weekDay of the default day chosen in initDayList; setListData compares against it before
     * posting the follow count.
     */
    private var selectedDayId: Int? = null
    /**
     * Set when a follow change arrives before the view exists, and consumed in onResume.
     */
    protected open var pendingRefresh: Boolean = false
    private var loading: Boolean = false
    private var followData: BasketDataManager? = null
    /**
     * Last filtered list from followData, kept so a saved note can find the matching presenter to
     * redraw.
     */
    private var followList: List<Any>? = emptyList()
    /**
     * Holds the single top ad presenter, or nothing when no ad came back.
     */
    private var adsAdapter: CommonSelfRefreshAdapter = CommonSelfRefreshAdapter()
    /**
     * Date int of the last time the day strip was built, checked on each return to the foreground.
     */
    private var lastForegroundDay: Int = -1
    /**
     * Top and bottom margin, in dp, of the login prompt when it is not shown as the page's main
     * content.
     */
    private val emptyMarginDp: Float = 45f
    /**
     * Passed into the date-picker dialog; this class never reassigns it.
     */
    var dayPickerEnabled: Boolean = true
        private set

    override fun getLayoutId(): Int {
        return R.layout.match_common_page_list_follow
    }

    override fun getEventPageId(): String {
        return "比赛关注列表"
    }

    override fun getEventPageName(): String {
        return "page_match_list_collect"
    }

    /**
     * Order matters: the date strip and selectedDay must exist before reloadData, because the load
     * reads selectedDay.requestDate and reloadData dereferences the refresh layout.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        bindRecyclerView(view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId))
        view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)!!.layoutManager = LinearLayoutManager(contentView.context)
        view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)!!.setDefault()
        view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)!!.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(4f), false, ColorUtils.getColorInt(R.color.c_F7F7F8), 0, 0, true
            )
        )
        view?.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)!!.clearOnScrollListeners()
        // Pull-to-refresh calls loadFollowList directly rather than reloadData, so it does not
        // start another autoRefresh.
        view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)!!.setOnRefreshListener { loadFollowList() }
        listAdapter = CommonSelfRefreshAdapter()
        view?.findViewById<RecyclerView>(R.id.topLineDateFilter)!!.adapter = listAdapter
        // Four columns fit the four days from buildRecentDates in one row.
        view?.findViewById<RecyclerView>(R.id.topLineDateFilter)!!.layoutManager = GridLayoutManager(contentView.context, 4)
        view?.findViewById<RecyclerView>(R.id.topLineDateFilter)!!.clearDefaultAnim()
        view?.findViewById<RecyclerView>(R.id.topLineDateFilter)!!.addItemDecoration(
            RvGridItemColorDecoration(DpiUtil.dp2px(0.8f), ColorUtils.getColorInt(R.color.c_EEEEEE), DpiUtil.dp2px(6f))
        )
        view?.findViewById<ArenaRecyclerView>(R.id.followAdRecycler)!!.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.followAdRecycler)!!.setDefault()
        view?.findViewById<ArenaRecyclerView>(R.id.followAdRecycler)!!.adapter = adsAdapter
        initDayList()
        reloadData()
        view?.findViewById<View>(R.id.matchCalendar)!!.setIntervalClickListener { showDatePicker() }
        // Login changes switch the empty state between the login prompt and the no-follow message,
        // so the data is reloaded.
        UserLoginManager.getInstanceHolder().addLoginStateListener(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                reloadData()
            }
        })
        MatchBasketCollectManager.instance.addCollectListener(this, object : BasketCollectListener {
            override fun onCollectChanged(matchId: String, action: Int) {
                // Action 0 is treated as an unfollow: the match is dropped from the soccer
                // live-state set and from the visible list. Any other action only marks a pending
                // refresh if there is no view yet.
                if (action == 0) {
                    SoccerLiveStateManager.instanceLazy.removeFollowMatch(matchId)
                    removeFollowedMatch(matchId)
                } else {
                    checkPageState()
                }
                // Reloads after every follow change whenever a view exists.
                refreshIfViewCreated()
            }
        })
        BasketLiveStateManager.instance.bindListener(this, object : AbstractIndexListCallback() {
            override fun onMatchListChanged(followList: List<MatchBasketModel>?) {
                // Live updates filter the cached followData in place, with the current
                // note-display setting.
                applyFilter(followList)
            }
        })

        // A display-setting change rebuilds items from the cached data without a network call.
        LiveEventBus.get<Any>("change_basket_list_display").observe(this) { data: Any? ->
            rebuildItems()
        }
        LiveEventBus.get<Any>("note_save_success").observe(this) { data: Any? ->
            if (data != null) {
                if (data is NoteInputDialogModel) {
                    for (item in followList!!) {
                        if (item is MatchBasketItemPresenter) {
                            val model = item.itemData
                            // Redraws only the presenter whose match the saved note belongs to.
                            if (model?.matchId == data.matchId) {
                                item.refreshSelf()
                            }
                        }
                    }
                }
            }
        }
        LiveEventBus.get<Any>("change_basket_index_company").observe(this) { data: Any? ->
            reloadData()
        }
        // Seeds the day check with today's date int so the first foreground event on the same day
        // does nothing.
        lastForegroundDay = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) { state: GlobalAppState? ->
            val todayDay =
                DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
            // After crossing midnight in the background, the strip is rebuilt so that its last
            // item is the new today, and the data reloads.
            if (state == GlobalAppState.FOREGROUND && lastForegroundDay != todayDay) {
                lastForegroundDay = todayDay
                initDayList()
                reloadData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a late result from touching a destroyed fragment.
        disposeLoad()
    }

    override fun onResume() {
        super.onResume()
        putEventParam("sport_id", "2")
        putEventParam("type", "basketball")
        if (pendingRefresh) {
            pendingRefresh = false
            refreshIfViewCreated()
        }
    }

    override fun showEmptyState() {
        // A single message item replaces the list.
        val emptyList: List<Any> = Collections.singletonList(EmptyStateFactory.createWithMessage(true, "您暂时还没有关注比赛哦～\n请先关注"))
        setListData(emptyList)
    }

    /**
     * Redraws each match presenter and counts them, so markers and empty items are not counted.
     * For example, a list of two markers and three matches posts index 3 under key "basketball".
     */
    override fun setListData(list: List<Any>?) {
        super.setListData(list)
        var followCount = 0
        if (list != null) {
            for (o in list) {
                if (o is MatchBasketItemPresenter) {
                    o.refreshSelf()
                    followCount++
                }
            }
        }
        // The follow count is only reported while the default day is selected
        if (selectedDay?.weekDay == selectedDayId) {
            val filterSelection = FilterSelection()
            filterSelection.key = "basketball"
            filterSelection.index = followCount
            LiveEventBus.get<Any>("basket_focus_change_key").post(filterSelection)
        }
    }

    override fun onViewBound(view: View) {
        // ignore
    }

    private fun loadFollowList() {
        if (loading) {
            return
        }
        // Set before zip so a second pull-to-refresh or reload while a request is in flight is
        // ignored; it is cleared in the error and completion callbacks, and by onDaySelected when it
        // disposes the load.
        loading = true
        // Each load pairs one match response with one ad response, so nothing renders until both
        // are back. A missing requestDate is sent as an empty string.
        loadDisposable = Observable.zip(
            BasketLiveStateManager.instance.getMatchesByDate(selectedDay?.requestDate ?: ""),
            createFollowObservable(),
            BiFunction { indexResp: Holder<MatchBasketListResponse?>, adResp: Holder<List<CommonAdsResp>> -> zipResponses(indexResp, adResp) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topAdsAndListPair ->
                if (this.isUnSafeState()) {
                    return@subscribe
                }
                // loading is not cleared here but in the completion callback, which also stops the
                // refresh animation.
                applyResponse(topAdsAndListPair.first)
                // Only the first ad is shown; a null or empty ad list clears the ad row.
                showAdItem(topAdsAndListPair.second?.let{it.getOrNull(0)})
            }, { t: Throwable? ->
                if (this.isUnSafeState()) {
                    return@subscribe
                }
                // Clearing the flag on error lets the next pull-to-refresh start a new load.
                loading = false
                showNetErrorState()
            }, {
                if (this.isUnSafeState()) {
                    return@subscribe
                }
                loading = false
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            })
    }

    /**
     * A non-null ad becomes one full-width presenter whose click reports its url, content and id.
     * Null clears the row.
     */
    private fun showAdItem(resp: CommonAdsResp?) {
        resp?.let {
            adsAdapter.setDataList(
                listOf(
                    ScreenWidthAdPresenter(resp) {
                        MetaAdTracker.trackAdClick(
                            "篮球比赛列表-关注广告位",
                            resp.url,
                            resp.content,
                            resp.id
                        )
                    }
                )
            )
        } ?: adsAdapter.clearDataList()
    }

    private fun showDatePicker() {
        // Without a selected day there is no date to open the picker at, so nothing is shown.
        val day = this.selectedDay ?: return
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(day.timestamp)
        val dialog = MatchDatePickDialog(
            requireContext(), this.dayPickerEnabled, object : DatePickCallback {
                // month is the zero-based Calendar month, hence the +1 when formatting. If the
                // picked day matches a day in the strip, that presenter is selected so the strip
                // highlights it. Otherwise a toast names the date and a new presenter outside the
                // strip, with no listener, is selected.
                override fun onDateSelected(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int) {
                    if (isSafeState()) {
                        dialog.dismiss()
                    }
                    val timeInMillis = DateUtils.toMillis(year, month, dayOfMonth)
                    val selectDay = DateUtils.toDateInt(timeInMillis)
                    val dateFormat = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    val adapter = listAdapter
                    if (adapter != null) {
                        val items = adapter.queryList
                        if (items != null) {
                            for (o in items) {
                                if (o is MatchDayFilterPresenter) {
                                    val presenter = o
                                    if (presenter.weekDay == selectDay) {
                                        onDaySelected(presenter)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    val cal = Calendar.getInstance()
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    val toastText =
                        String.format(Locale.CHINA, "%02d-%02d(%s)", month + 1, dayOfMonth, DateUtils.getChineseWeekday(cal))
                    Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show()
                    onDaySelected(MatchDayFilterPresenter(timeInMillis, selectDay, dateFormat, null, null, null))
                }

                override fun onCancel(dialog: Dialog) {
                    if (isSafeState()) {
                        dialog.dismiss()
                    }
                }
            },
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            1
        )
        if (isSafeState()) {
            dialog.show()
        }
    }

    override fun onDaySelected(presenter: MatchDayFilterPresenter?) {
        // Re-selecting the current day does not reload.
        if (selectedDay != null && presenter == selectedDay) {
            return
        }
        setSelectedDay(presenter)
        // The old load is disposed first and the flag cleared after, because a disposed
        // subscription never reaches the callbacks that would clear loading, and reloadData would
        // otherwise be a no-op.
        disposeLoad()
        loading = false
        reloadData()
    }

    /**
     * Scans the match list for the presenter with this matchId; a later hit overwrites an earlier
     * one. Matches still reporting isCollectable are left in place.
     */
    private fun removeFollowedMatch(matchId: String) {
        var basketIndex: MatchBasketItemPresenter? = null
        var targetIndex: Int? = null
        val itemList = adapter?.queryList
        if (itemList != null) {
            var index = 0
            for (o in itemList) {
                if (o is MatchBasketItemPresenter) {
                    val model = o.itemData
                    if (matchId == model?.matchId) {
                        basketIndex = o
                        targetIndex = index
                    }
                }
                index++
            }
        }
        if (basketIndex is MatchBasketItemPresenter && basketIndex.isCollectable()) {
            return
        }
        if (targetIndex != null && basketIndex != null) {
            var before: Any? = null
            var after: Any? = null
            if (itemList != null) {
                before = itemList.getOrNull(targetIndex - 1)
            }
            if (itemList != null) {
                after = itemList.getOrNull(targetIndex + 1)
            }
            // A marker left without any match after it is removed together with the match
            val removeBefore = before is BasketItemMarker
            // Example: in [marker A, match 1, marker B, match 2], removing match 1 also removes
            // marker A because marker B follows it. Removing match 2 also removes marker B because
            // nothing follows it.
            val removeAfter = after is BasketItemMarker || after == null
            // Removal is by object, so shifts of position after the first removal don't matter.
            adapter?.removeItem(basketIndex)
            if (removeBefore && removeAfter) {
                adapter?.removeItem(before!!)
            }
        }
        // An emptied list is reloaded so that the empty or login item appears.
        if (adapter?.itemCount == 0) {
            refreshIfViewCreated()
        }
    }

    /** A followed match whose page can't reload now (no view yet) is reloaded on the next resume. */
    private fun checkPageState() {
        if (isViewUncreated()) {
            pendingRefresh = true
        }
    }

    private fun refreshIfViewCreated() {
        // reloadData dereferences the view with !!, so without a view nothing happens;
        // checkPageState covers that case through pendingRefresh.
        if (isViewUncreated()) {
            return
        }
        reloadData()
    }

    private fun reloadData() {
        // Starts the refresh animation and loads at once; when a load is already running, the
        // loading flag makes loadFollowList return without a second request.
        view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)!!.autoRefresh()
        loadFollowList()
    }

    private fun disposeLoad() {
        DisposableHelper.dispose(loadDisposable)
    }

    /**
     * Clears and redraws the old highlight before setting and redrawing the new one. Passing null
     * only clears.
     */
    private fun setSelectedDay(presenter: MatchDayFilterPresenter?) {
        if (selectedDay != null) {
            selectedDay!!.isSelected = false
            selectedDay!!.refreshSelf()
        }
        if (presenter != null) {
            presenter.isSelected = true
            presenter.refreshSelf()
        }
        selectedDay = presenter
    }

    private fun initDayList() {
        DateUtils.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Returns the four days oldest first, with index 3 pointing at today.
        val selectedDayPair = buildRecentDates()
        val dayIndex = selectedDayPair.first
        val dates = selectedDayPair.second
        val items: MutableList<Any> = ArrayList()
        for (date in dates) {
            val intDay = DateUtils.toDateInt(date)
            val dateStr = dateFormat.format(date)
            items.add(MatchDayFilterPresenter(date, intDay, dateStr, this, "赛程日期选择", "2"))
        }
        listAdapter?.setDataList(items)
        // Records the default day so that setListData can tell when the user has moved off it.
        selectedDayId = (items.getOrNull(dayIndex) as MatchDayFilterPresenter?)?.weekDay
        setSelectedDay(items.getOrNull(dayIndex) as MatchDayFilterPresenter?)
    }

    /**
     * Wraps the blocking ad fetch in a single emission on the io scheduler. The Holder lets a
     * missing ad list pass through zip, which in RxJava 2 rejects null items.
     */
    private fun createFollowObservable(): Observable<Holder<List<CommonAdsResp>>> {
        return Observable.just("")
            .map { s: String -> this.fetchAds(s) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchAds(s: String): Holder<List<CommonAdsResp>> {
        // Anything other than a successful response yields Holder(null), so a failed ad request
        // still lets the match list render.
        val response = NetworkClient.getInstance().execute(BannerListRequest("77"), BannerListRequest.listType())
        return Holder(if (response != null && response.isSucceed) response.get() as List<CommonAdsResp>? else null)
    }

    private fun createFollowEmptyItem(isHost: Boolean): CommonEmptyPresenter {
        // Tapping the empty item posts "basket_action_focus" with an empty payload.
        return EmptyStateFactory.createNoFollowMatch { LiveEventBus.get<Any>("basket_action_focus").post(Any()) }
    }

    private fun createLoginEmptyItem(isHost: Boolean): CommonEmptyPresenter {
        // As the page's main content the prompt fills the height and is centered. Otherwise it
        // takes 45 dp top and bottom margins.
        return EmptyStateFactory.createLoginPrompt(false, true, R.mipmap.list_follow_empty_icon, LoginClickListener()).apply {
            if (isHost) {
                this.isWrapHeight = false
                this.isCentered = true
            } else {
                this.topMargin = DpiUtil.dp2px(emptyMarginDp)
                this.bottomMargin = DpiUtil.dp2px(emptyMarginDp)
            }
        }
    }

    private fun applyResponse(response: MatchBasketListResponse?) {
        // A new manager per response replaces followData, so filtering and rebuilding always work
        // on the latest load.
        val dataManager = BasketDataManager(null)
        dataManager.updateData(response, null, null, true, isFollowList = true)
        followData = dataManager
        rebuildItems()
    }

    private fun applyFilter(list: List<MatchBasketModel>?) {
        var playsign: Boolean? = null
        // Before the first response there is nothing to filter, so live updates are dropped.
        if (followData != null) {
            val setting = MatchSettingManager.instanceLazy.basketSetting
            if (setting != null) {
                playsign = setting.isDisplayFollowNote
            }
            followData!!.filterMatches(list, playsign)
        }
    }

    private fun rebuildItems() {
        val items: MutableList<Any> = ArrayList()
        val list: List<Any>?
        if (followData == null) {
            list = null
        } else {
            val setting = MatchSettingManager.instanceLazy.basketSetting
            // The note-display setting decides which items getFilteredList returns; a null setting
            // passes null.
            list = followData!!.getFilteredList(setting?.isDisplayFollowNote)
        }
        followList = list
        // A null or empty list shows one empty item: the no-follow message when logged in, the
        // login prompt otherwise, both built in the main-content layout.
        if (followList == null || followList!!.isEmpty()) {
            items.add(if (UserLoginManager.getInstanceHolder().isLoggedIn) createFollowEmptyItem(true) else createLoginEmptyItem(true))
        } else {
            items.addAll(followList!!)
        }
        setListData(items)
    }

    /**
     * Inserting each day at index 0 puts the oldest day first. With now T and 86400000 ms per day,
     * the result is [T-3d, T-2d, T-1d, T] with index 3.
     */
    fun buildRecentDates(): Pair<Int, ArrayList<Long>> {
        val result = ArrayList<Long>()
        val daySpan = DateUtils.currentTimeMillis()
        var loop = 0
        while (loop < 4) {
            result.add(0, daySpan - loop * 86400000L)
            loop++
        }
        return Pair(result.size - 1, result)
    }

    override fun onEnabledChanged(enable: Boolean) {
        // ignore
    }

    override fun onStateChanged(isVisible: Boolean, flag: Int) {
        // ignore
    }

    override fun onVisibleChanged(isHost: Boolean) {
        // ignore
    }

    companion object {
        /**
         * Unwraps both Holders into a Pair; either side may be null and is handled by
         * applyResponse and showAdItem.
         */
        private fun zipResponses(
            t1: Holder<MatchBasketListResponse?>,
            t2: Holder<List<CommonAdsResp>>
        ): Pair<MatchBasketListResponse?, List<CommonAdsResp>?> {
            return Pair(t1.value, t2.value)
        }
    }

    /**
     * Click handler for the login prompt that opens the login screen.
     */
    class LoginClickListener : (View) -> Unit {
        override fun invoke(v: View) {
            UserLoginActivity.start()
        }

    }

    override fun onFilterSelected(model: MatchFilterListModel?, ravenThenSelected: List<String>?) {
        // ignore
    }

    override fun onFilterReset() {
        // ignore
    }

}
