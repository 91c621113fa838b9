/*
 * Shows the user's followed soccer matches for one chosen day, with a four-column date strip, a
 * single ad slot and pull-to-refresh. Picking a day, pulling to refresh or the app returning to
 * the foreground on a new calendar day all lead to loadFollowData. That call waits for both the
 * day's matches and the ad list, then rebuilds a SoccerMatchListManager from the response and
 * hands its items to the list. Between loads, follow and unfollow events, live score updates and
 * note edits change the rows already shown without a fresh request. The loading flag keeps
 * overlapping load calls from stacking.
 */
package com.cynoria.modules.match.business.soccer.list.pages.following

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGapHandler
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.router.contract.SoccerMatchListManager
import com.cynoria.modules.match.business.maintab.FilterSelection
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterListener
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.matchcommon.view.DatePickCallback
import com.cynoria.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener
import com.cynoria.modules.match.business.soccer.list.pages.base.ASoccerListBasketPageFragmentNormal
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.list.vhs.SoccerHeaderItem
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.manager.SoccerMatchCallbackAdapter
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale

open class SoccerFollowingListFragment : ASoccerListBasketPageFragmentNormal(), MatchDayFilterListener {
    /**
     * 是否需要刷新
     */
    private var needRefresh = false

    /**
     * 接口挂载订阅
     */
    private var pendingRequest: Disposable? = null

    /**
     * 是否正在刷新
     */
    private var loading = false
    /**
     * Replaced by a new instance on every successful load; live match updates and the
     * display-setting events read it to refresh or rebuild the rows.
     */
    private var followAdapter: SoccerMatchListManager? = null
    /**
     * Receives the same live match updates as followAdapter.
     */
    private var followAdapterAlt: SoccerMatchListManager? = null
    private val emptyPadding = 45f
    private var selectedDate: MatchDayFilterPresenter? = null
    private var dateAdapter: CommonSelfRefreshAdapter? = null
    /**
     * weekDay of the date chosen by default in initDateList, which is the newest of the four days;
     * showListOrEmpty posts the match count only while that day is selected.
     */
    private var selectedDateKey: Int? = null
    /**
     * Passed to MatchDatePickDialog and exposed through getDateFilterEnabled.
     */
    private var dateFilterEnabled = true
    /**
     * Match rows from the last rebuild, kept so a saved note can be written onto the matching
     * presenter without reloading.
     */
    private var followList: List<Any> = emptyList()
    private var adAdapter = CommonSelfRefreshAdapter()

    /**
     * 上次记录的自然日，-1 为初始
     */
    private var currentDay = -1

    override fun getLayoutId(): Int = R.layout.match_common_page_list_follow

    override fun getEventPageId(): String = "比赛关注列表"

    override fun getEventPageName(): String = "page_match_list_collect"

    override fun onViewBound(view: View) {}

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        attachAdapter(view?.findViewById(R.id.matchPageCommonMatchListId))
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).layoutManager = LinearLayoutManager(contentView.context)
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setDefault()
        val spaceDecoration = RvMiddleItemGap(
            DpiUtil.dp2px(4f), false,
            ColorUtils.getColorInt(R.color.c_F7F7F8), 0, 0, true, null, true
        )
        view!!.findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).addItemDecoration(spaceDecoration)
        // The handler flags MatchSoccerItemPresenter rows, whatever their position, for both gap
        // drawing and gap offsets; headers and empty-state items are not flagged.
        spaceDecoration.customHandler = object : RvMiddleItemGapHandler() {
            private fun isSoccerItem(any: Any?, p: Int?): Boolean {
                return any is MatchSoccerItemPresenter
            }

            override fun customItemDraw(any: Any?, p: Int?): Boolean {
                return isSoccerItem(any, p)
            }

            override fun customItemOffsets(any: Any?, p: Int?): Boolean {
                return isSoccerItem(any, p)
            }

        }

        dateAdapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).adapter = dateAdapter
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).layoutManager = GridLayoutManager(contentView.context, 4)
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).setDefault()
        view!!.findViewById<RecyclerView>(R.id.topLineDateFilter).addItemDecoration(RvGridItemColorDecoration(
            DpiUtil.dp2px(0.8f), ColorUtils.getColorInt(R.color.c_EEEEEE), DpiUtil.dp2px(6f)))

        view!!.findViewById<ArenaRecyclerView>(R.id.followAdRecycler).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<ArenaRecyclerView>(R.id.followAdRecycler).setDefault()
        view!!.findViewById<ArenaRecyclerView>(R.id.followAdRecycler).adapter = adAdapter

        view!!.findViewById<View>(R.id.matchCalendar).setIntervalClickListener { showDatePicker() }
        view!!.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).setOnRefreshListener { loadFollowData() }

        initDateList()
        // Runs after initDateList so that selectedDate already holds the default day and its
        // requestDateStr is used for the first request.
        reloadPage()

        UserLoginManager.instanceHolder.bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(loginFlag: Boolean) {
                reloadPage()
            }
        })

        MatchSoccerCollectManager.instance.addObserver(this, object : SoccerCollectListener {
            // isAdd of 0 means unfollow: the match is dropped from the live state manager and from
            // the visible list before the reload.
            override fun onCollectChanged(matchId: String, isAdd: Int) {
                if (isAdd == 0) {
                    SoccerLiveStateManager.getInstanceLazy().removeFollowMatch(matchId)
                    removeMatchItem(matchId)
                } else {
                    isParentConsuming()
                }
                // Runs for both follow and unfollow, so the list is always refetched after a
                // change.
                reloadData()
            }
        })

        SoccerLiveStateManager.getInstanceLazy().addCallback(this, object : SoccerMatchCallbackAdapter() {
            override fun onMatchesChanged(updatedMatches: List<MatchSoccerModel>?,
                                          goalChangeList: List<SoccerGoalPushTask>) {
                // Updates the presenters of both list managers in place with the pushed match
                // data; the goal change list is not used here.
                updateFollowAdapters(updatedMatches)
            }
        })

        // Both display-change events rebuild the rows from the current followAdapter, so a changed
        // note-display setting takes effect without a network request.
        LiveEventBus.get<Any>("change_soccer_list_display").observe(this) { any: Any? ->
            updateFollowList(arrayListOf())
        }
        LiveEventBus.get<Any>("change_soccer_follow_display").observe(this) { any: Any? ->
            updateFollowList(arrayListOf())
        }
        LiveEventBus.get<Any>("note_save_success").observe(this) { any: Any? ->
            if (any is NoteInputDialogModel) {
                // Only rows whose matchId equals the saved note's matchId are changed, and each
                // one refreshes itself.
                followList.forEach {
                    if (it is MatchSoccerItemPresenter) {
                        if (it.itemData?.matchId == any.matchId) {
                            it.itemData?.noteString = any.noteText
                            it.refreshSelf()
                        }
                    }
                }
            }
        }
        LiveEventBus.get<Any>("change_soccer_index_company").observe(this) { _: Any? ->
            reloadPage()
        }

        // Records today's date so the app_state observer can tell when the calendar day has rolled
        // over.
        currentDay = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) { state: GlobalAppState? ->
            val now = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
            // Runs only on a return to the foreground on a different day; the date strip is
            // rebuilt around the new today and the list reloads for it.
            if (state == GlobalAppState.FOREGROUND && currentDay != now) {
                currentDay = now
                initDateList()
                reloadPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelLoad()
    }

    override fun onResume() {
        super.onResume()
        putEventParam("sport_id", "1")
        putEventParam("type", "football")
        // needRefresh is read and cleared through the open accessors, so a subclass can decide
        // when a resume triggers reloadData.
        if (getNeedRefresh()) {
            setNeedRefresh(false)
            reloadData()
        }
    }

    override fun onDaySelected(filterPresenter: MatchDayFilterPresenter?) {
        // Returns early when the same non-null presenter is tapped again; a null selection still
        // goes through and loads with an empty date string.
        if (filterPresenter != null && filterPresenter == selectedDate) return
        setSelectedDate(filterPresenter)
        reloadPage()
    }

    override fun onStateChanged(isFullVisible: Boolean, tabType: Int) {}

    override fun onRefresh() {}

    override fun onLoadStart() {}

    override fun onEnabledChanged(isEnable: Boolean) {}

    override fun onReset() {}

    override fun onExpandChanged(expand: Boolean) {}

    override fun onVisibleChanged(visible: Boolean) {}

    override fun onFilterReset() {}

    private fun loadAdsObservable(): Observable<Holder<List<CommonAdsResp>?>> {
        // The map runs the synchronous ad request on the io scheduler; the Holder wrapper lets a
        // null list travel through RxJava, which does not allow null items.
        return Observable.just("")
            .map { fetchAdsBlocking(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun loadFollowData() {
        if (loading) return
        loading = true
        // zip emits only after both sources emit, and an error in either source goes to
        // onLoadError.
        Observable.zip(
            SoccerLiveStateManager.getInstanceLazy().loadMatchesByDate(selectedDate?.requestDateStr ?: ""),
            loadAdsObservable()
        ) { t1, t2 -> zipAdsAndMatches(t1, t2) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoadSuccess(this, it) }, { onLoadError(this, it) })
    }

    private fun showAdItem(adData: CommonAdsResp?) {
        // With no ad, any earlier banner is removed, so a stale ad does not stay on screen.
        if (adData == null) {
            adAdapter.clearDataList()
            return
        }
        val adPresenter = ScreenWidthAdPresenter(adData) {
            MetaAdTracker.trackAdClick("足球比赛列表-关注广告位", adData.url, adData.content, adData.id)
        }
        adAdapter.setDataList(listOf(adPresenter))
    }

    private fun showDatePicker() {
        // Without a selected day there is no date to open the picker on, so nothing is shown.
        val selected = selectedDate ?: return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selected.timestamp
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based; the formatted strings below add 1, so a month index of 0
        // becomes "01".
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val picker = MatchDatePickDialog(
            requireContext(),
            dateFilterEnabled,
            object : DatePickCallback {
                override fun onCancel(dialog: Dialog) {
                    if (isSafeState()) dialog.dismiss()
                }

                override fun onDatePicked(dialog: Dialog, year: Int, month: Int, dayOfMonth: Int) {
                    if (isSafeState()) dialog.dismiss()
                    val millis = DateUtils.toMillis(year, month, dayOfMonth)
                    val dateInt = DateUtils.toDateInt(millis)
                    val monthStr = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    // When the picked day is already in the four-day strip, that presenter is
                    // selected so its highlight updates.
                    val existing = dateAdapter?.queryList?.find {
                        it is MatchDayFilterPresenter && it.weekDay == dateInt
                    } as? MatchDayFilterPresenter
                    if (existing != null) {
                        onDaySelected(existing)
                    } else {
                        val calendarInner = Calendar.getInstance()
                        calendarInner.set(Calendar.YEAR, year)
                        calendarInner.set(Calendar.MONTH, month)
                        calendarInner.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        val chineseDay = String.format(Locale.CHINA, "%02d-%02d(%s)", month + 1, dayOfMonth,
                            DateUtils.getChineseWeekday(calendarInner))
                        Toast.makeText(context, chineseDay, Toast.LENGTH_SHORT).show()
                        onDaySelected(MatchDayFilterPresenter(millis, dateInt, monthStr, null, null, null))
                    }
                }
            }, year, month, day, 1)
        if (isSafeState()) picker.show()
    }

    private fun removeMatchItem(matchId: String?) {
        val list = getAdapter()?.queryList
        var removeIndex: Int? = null
        var presenter: Any? = null
        // forEachIndexed does not stop early, so if several rows share the matchId, the last one
        // is the row removed.
        list?.forEachIndexed { index, any ->
            if (any is MatchSoccerItemPresenter && matchId == any.itemData?.matchId) {
                removeIndex = index
                presenter = any
            }
        }
        val targetIndex = removeIndex
        val targetPresenter = presenter
        if (targetIndex != null && targetPresenter != null) {
            // The neighbours are read before removal. For rows [H1, M1, H2, M2], removing M2 gives
            // prev = H2, a header, and next = null, so H2 is removed too and H1 with M1 stays.
            val prev = list?.getOrNull(targetIndex - 1)
            val next = list?.getOrNull(targetIndex + 1)
            val prevIsHeader = prev is SoccerHeaderItem
            val nextIsHeader = next is SoccerHeaderItem || next == null
            getAdapter()?.removeItem(targetPresenter)
            // 分组下已无比赛时，一并移除分组头
            if (prevIsHeader && nextIsHeader) {
                getAdapter()?.removeItem(prev!!)
            }
        }
        // When nothing is left, the list is reloaded so the proper empty state comes from a fresh
        // response.
        if (getAdapter()?.itemCount == 0) reloadData()
    }

    private fun reloadData() {
        // Returns early when the view is not created yet, because reloadPage dereferences view
        // with !!.
        if (isViewUncreated()) return
        setLoadingVisible(true)
        // Disposes pendingRequest if it is set and still active before a new load starts.
        cancelLoad()
        reloadPage()
    }

    private fun reloadPage() {
        // Starts the refresh animation. loadFollowData returns early while loading is true, so a
        // call from the refresh listener cannot start a second request during this one.
        view!!.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
        loadFollowData()
    }

    private fun setLoadingVisible(visible: Boolean) {
    }

    private fun cancelLoad() {
        val request = pendingRequest
        if (request != null && !request.isDisposed) request.dispose()
    }

    private fun setSelectedDate(newSelected: MatchDayFilterPresenter?) {
        // Clears the highlight on the previous presenter before marking the new one, so at most
        // one day in the strip appears selected.
        val previous = selectedDate
        if (previous != null) {
            previous.isSelected = false
            previous.refreshSelf()
        }
        newSelected?.let {
            it.isSelected = true
            it.refreshSelf()
        }
        selectedDate = newSelected
    }

    private fun initDateList() {
        DateUtils.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val dates = buildDateList()
        // The selected index is the last position, today, as built by buildDateList.
        val selectedIndex = dates.first
        val dateList = arrayListOf<MatchDayFilterPresenter>()
        dates.second.forEach { millis ->
            val dateInt = DateUtils.toDateInt(millis)
            val dateStr = formatter.format(millis)
            // Each presenter gets this fragment as its MatchDayFilterListener, so tapping a day
            // calls onDaySelected.
            dateList.add(MatchDayFilterPresenter(millis, dateInt, dateStr, this, "赛程日期选择", "2"))
        }
        dateAdapter?.setDataList(dateList)
        selectedDateKey = dateList.getOrNull(selectedIndex)?.weekDay
        setSelectedDate(dateList.getOrNull(selectedIndex))
    }

    fun buildDateList(): Pair<Int, ArrayList<Long>> {
        val dates = arrayListOf<Long>()
        val now = DateUtils.currentTimeMillis()
        // Each timestamp is inserted at position 0, so the list runs oldest first: [now-3d,
        // now-2d, now-1d, now], and index 3 is today.
        for (i in 0 until 4) dates.add(0, now - i * 24 * 60 * 60 * 1000L)
        val index = dates.size - 1
        return Pair(index, dates)
    }

    private fun createNoFollowEmpty(): CommonEmptyPresenter =
        EmptyStateFactory.createNoFollowMatch { LiveEventBus.get<Any>("soccer_action_focus").post(Any()) }

    private fun createEmptyItem(loginAction: Boolean): CommonEmptyPresenter {
        // Login prompt whose action opens UserLoginActivity; loginAction true makes it centered at
        // full height, false gives it fixed 45dp top and bottom margins instead.
        val presenter = EmptyStateFactory.createLoginPrompt(false, true, R.mipmap.list_follow_empty_icon) {
            UserLoginActivity.start()
        }
        if (loginAction) {
            presenter.isWrapHeight = false
            presenter.isCentered = true
        } else {
            val padding = DpiUtil.dp2px(emptyPadding)
            presenter.topMargin = padding
            presenter.bottomMargin = padding
        }
        return presenter
    }

    private fun setFollowResponse(response: MatchSoccerListResponse?) {
        // items starts empty; updateFollowList fills it from the new manager or with a single
        // empty-state item.
        val items: MutableList<Any> = ArrayList()
        followAdapter = SoccerMatchListManager("", null).also {
            // A new manager parses each response, so rows from the previous day or load are not
            // carried over.
            it.parseResponse(response, null, null, true, null, null, null, true)
        }
        updateFollowList(items)
    }

    private fun updateFollowAdapters(matches: List<MatchSoccerModel>?) {
        followAdapter?.updatePresenters(matches, false)
        followAdapterAlt?.updatePresenters(matches, false)
    }

    private fun updateFollowList(items: MutableList<Any>) {
        // The note-display setting is passed on every rebuild, so rows follow the current setting.
        followList = followAdapter?.getAllItems(
            MatchSettingManager.getInstanceLazy().matchSetting?.isDisplayFollowNote
        ) ?: emptyList()
        // An empty result shows the no-follow prompt to logged-in users and the login prompt to
        // everyone else.
        if (followList.isEmpty()) {
            if (UserLoginManager.instanceHolder.isLoggedIn()) {
                items.add(createNoFollowEmpty())
            } else {
                items.add(createEmptyItem(true))
            }
        } else {
            items.addAll(followList)
        }
        showListOrEmpty(items)
    }

    protected open fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
    }

    override fun showNoMatchEmpty() {
        showListOrEmpty(Collections.singletonList(
            EmptyStateFactory.createNoFollowMatch { LiveEventBus.get<Any>("soccer_action_focus").post(Any()) }))
    }

    override fun showListOrEmpty(list: List<Any?>?) {
        super.showListOrEmpty(list)
        // Counts match rows only; headers and empty-state items are not counted, so an empty day
        // posts 0.
        var matchCount = 0
        list?.forEach {
            if (it is MatchSoccerItemPresenter) {
                it.refreshSelf()
                matchCount++
            }
        }
        // The count is posted only while the default day, today, is selected, so other days never
        // change the value posted on soccer_focus_change_key.
        if (selectedDate?.weekDay == selectedDateKey) {
            val selection = FilterSelection()
            selection.key = sportType
            selection.index = matchCount
            LiveEventBus.get<Any>("soccer_focus_change_key").post(selection)
        }
    }

    fun getDateFilterEnabled(): Boolean = dateFilterEnabled

    protected open fun getNeedRefresh(): Boolean = needRefresh

    companion object {
        /**
         * Blocking call, so it is only invoked from the io-scheduled map in loadAdsObservable; a
         * failed or null response yields a Holder with a null list.
         */
        private fun fetchAdsBlocking(it: String): Holder<List<CommonAdsResp>?> {
            val response = NetworkClient.getInstance().syncRequest(BannerListRequest("73"), BannerListRequest.listType())
            val adList = if (response != null && response.isSucceed) {
                response.get() as List<CommonAdsResp>
            } else null
            return Holder(adList)
        }

        private fun zipAdsAndMatches(
            t1: Holder<MatchSoccerListResponse?>,
            t2: Holder<List<CommonAdsResp>?>
        ): Pair<MatchSoccerListResponse?, List<CommonAdsResp>?> =
            Pair(t1.value, t2.value)

        private fun onLoadSuccess(
            self: SoccerFollowingListFragment,
            result: Pair<MatchSoccerListResponse?, List<CommonAdsResp>?>
        ) {
            // loading is cleared first, so a new load can start even while the UI is still being
            // updated.
            self.loading = false
            self.view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            self.setFollowResponse(result.first)
            // Only the first ad is shown; a null or empty list clears the ad slot.
            self.showAdItem(result.second?.getOrNull(0))
        }

        private fun onLoadError(self: SoccerFollowingListFragment, t: Throwable) {
            self.apply {
                // On failure the list shows the network-error state and the ad slot is left as it
                // was.
                loading = false
                showNetErrorEmpty()
                view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)?.finishRefresh()
            }
        }
    }
}
