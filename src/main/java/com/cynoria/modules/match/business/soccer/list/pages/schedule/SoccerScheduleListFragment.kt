/*
 * Shows a soccer schedule for one day at a time, with a strip of selectable dates, a one-row ad
 * list and a floating banner that summarises the active filters. Picking a day, pulling to refresh
 * or certain app events call autoRefresh, whose listener runs loadData for the current day.
 * loadData zips four background requests: followed ids, the match list, odds index and ads. On the
 * main thread it then builds a SoccerMatchListManager and a PopFilterPresenter and stores them in
 * mMatchData and mFilterPop. Every re-render goes through getFilteredData, which applies the
 * tournament selection and updates the banner. The info, plan and strong-team-behind flags are
 * mirrored between the fields, the popup and a persisted FloatFilterCache.
 */
package com.cynoria.modules.match.business.soccer.list.pages.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.EventReporter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple4
import com.cynoria.modules.common.rx.util.RxDisposeUtil
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.router.contract.SoccerMatchListManager
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.modules.match.business.matchcommon.cache.MatchDataCacheManager
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterListener
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterCallBackImpl
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchPanFilterActivity
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.cynoria.modules.match.business.matchcommon.view.DatePickCallback
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener
import com.cynoria.modules.match.business.soccer.list.pages.base.ASoccerListBasketPageFragmentNormal
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.SoccerOddsScheduleRequest
import com.cynoria.modules.match.business.soccer.model.SoccerFollowScheduleRequest
import com.cynoria.modules.match.business.soccer.model.SoccerScheduleListRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.jeremyliao.liveeventbus.LiveEventBus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.match_common_page_list_schedule.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Passes itself as a constructor argument to each MatchDayFilterPresenter it creates and overrides
 * the filter and day callbacks below; subclasses can change the date range, request builders and
 * cache choice through the open methods.
 */
open class SoccerScheduleListFragment : ASoccerListBasketPageFragmentNormal(), MatchDayFilterListener {

    /**
     * 防止筛选页重复弹出
     * **/
    private var isFilterPageOpening = false

    /**
     * Selected league filter; initLeagueFilter sets it to the "全部"/"all" bean and onFilterSelected
     * replaces it, and a null value shows as "全部" in the banner text.
     */
    private var mFilterBean: MatchFilterListModel? = null

    /**
     * Popup holding the three filter flags and the tournament selection; it is null until the
     * first load succeeds and is reset to null on a day switch so the next load builds a new one.
     */
    private var mFilterPop: PopFilterPresenter? = null

    /**
     * Auto-hide timer for the filter banner, disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    /**
     * Match data for the current day, rebuilt on every successful load and cleared on a day
     * switch; the filter pages and getFilteredData read from it.
     */
    protected var mMatchData: SoccerMatchListManager? = null

    /**
     * Preferences store that holds the FloatFilterCache JSON under "float_filter_soccer_schedule".
     */
    private val prefs: PreferencesUtil = MainSpManager.getInstance().getPreferences()

    //获取是否筛选了情报
    protected var mHasInfoFilter: Boolean = false

    //获取是否筛选了方案
    protected var mHasPlanFilter: Boolean = false

    //获取是否筛选了强队落后
    protected var mHasLvFilter: Boolean = false

    //数据请求中
    private var isRequesting = false

    /**
     * Day, as DateUtils.toDateInt, for which the date strip was last built; it is -1 until
     * initAfterCreate and is compared on return to the foreground to detect that the day has
     * changed.
     */
    private var mCurrentDate: Int = -1

    //日期选择适配器
    private var dateFilterAdapter: CommonSelfRefreshAdapter? = null

    /**
     * Adapter for the ad row; showAdItem gives it either one item or none.
     */
    private var mAdAdapter = CommonSelfRefreshAdapter()

    private var mApiDisposable: CompositeDisposable? = null

    /**
     * Set by a login state change; onResume consumes it and triggers a single reload.
     */
    private var mNeedReload = false

    /**
     * Date item currently highlighted and loaded; the refresh listener and the date picker both
     * read it.
     */
    private var mCurrentDateFilterPop: MatchDayFilterPresenter? = null

    /**
     * Passed to MatchDatePickDialog and set from outside through toSettlementResult.
     */
    private var dateToSettlement = false

    /**
     * Chooses the ad action code from the adapter type ("schedule" or "result"; any other type
     * sends an empty code) and fetches banners synchronously on the io scheduler. The list, or
     * null on failure, is wrapped in Holder because RxJava 2 rejects null from map, so missing ads
     * never fail the zip in loadData.
     */
    private fun submitAdLoop(): Observable<Holder<List<CommonAdsResp>?>> {
        val action = when (getAdapterType()) {
            "schedule" -> "71"
            "result" -> "72"
            else -> ""
        }
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance()
                    .syncRequest(BannerListRequest(action), BannerListRequest.getResponseType())
                val list = if (response?.isSucceed == true) {
                    response.get() as List<CommonAdsResp>?
                } else {
                    null
                }
                Holder<List<CommonAdsResp>?>(list)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the followed match ids for the day on io, giving Holder(null) on failure. The
     * request is tagged with this fragment, the same object loadData passes to cancelBySign.
     */
    private fun submitFollowLoop(dateStr: String): Observable<Holder<MatchFollowIdsResponse?>> {
        val followRequest = httpMatchFollowLoop(dateStr)
        followRequest.setTag(this)
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance()
                    .syncRequest(followRequest, MatchFollowIdsResponse::class.java)
                Holder<MatchFollowIdsResponse?>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Requests odds index data for the day, using the pan source from the match setting or "31"
     * when there is no setting. On failure, data is null and is handed to parseIndexMap as is.
     */
    private fun submitIndexDataLoop(dateStr: String): Observable<Holder<Map<String, List<MatchListIndexModel>>?>> {
        return Observable.just("")
            .map {
                val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
                val value = setting?.panSource ?: "31"
                val response = NetworkClient.getInstance().syncStringRequest(getMatchIndex(dateStr, value))
                val data = if (response?.isSucceed == true) {
                    response.get()
                } else {
                    null
                }
                Holder<Map<String, List<MatchListIndexModel>>?>(MatchListIndexModel.parseIndexMap(data))
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Loads the match list for the day on io. The current day always goes to the network. Other
     * days are served from a per-date cache filled on the first successful fetch: the yapan slot
     * when isShowYapanSource() is true, the normal slot otherwise. Failed fetches are not cached,
     * so the next load retries, and the result is Holder(null).
     */
    private fun submitListDataLoop(dateStr: String, time: Long): Observable<Holder<MatchSoccerListResponse?>> {
        val requestModel: BaseRequest = getApiTaskSubmit(dateStr)
        requestModel.setTag(this)
        return Observable.just("")
            .map {
                var result: MatchSoccerListResponse? = null
                // The current day's list changes live, so it bypasses the cache.
                if (DateUtils.isSameDayAsNow(time)) {
                    val response = NetworkClient.getInstance()
                        .syncRequest(requestModel, MatchSoccerListResponse::class.java)
                    if (response?.isSucceed == true) {
                        result = response.get()
                    }
                } else {
                    if (isShowYapanSource()) {
                        val cache = MatchDataCacheManager.instance.getYapanCache(dateStr)
                        if (null == cache) {
                            val response = NetworkClient.getInstance()
                                .syncRequest(requestModel, MatchSoccerListResponse::class.java)
                            if (response?.isSucceed == true) {
                                MatchDataCacheManager.instance.putYapanCache(dateStr, response.get())
                                result = response.get()
                            }
                        } else {
                            result = cache
                        }
                    } else {
                        val cache = MatchDataCacheManager.instance.getNormalCache(dateStr)
                        if (null == cache) {
                            val response = NetworkClient.getInstance()
                                .syncRequest(requestModel, MatchSoccerListResponse::class.java)
                            if (response?.isSucceed == true) {
                                MatchDataCacheManager.instance.putNormalCache(dateStr, response.get())
                                result = response.get()
                            }
                        } else {
                            result = cache
                        }
                    }
                }
                Holder<MatchSoccerListResponse?>(result)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 还原筛选状态
     * **/
    private fun restoreFilter() {
        // Turns off all three flags, in the popup, in the fields and in the persisted cache, then
        // re-filters. The banner's back button calls this.
        mFilterPop?.setCheckInfo(false)
        mFilterPop?.setCollectCheck(false)
        mFilterPop?.setHasNext(false)
        mHasInfoFilter = false
        mHasPlanFilter = false
        mHasLvFilter = false
        clearFloatFilterCache()
        mFilterPop?.updateAdapter(mFilterBean?.name)
        refreshForDisplay()
    }

    /**
     * Shows or hides the floating banner for the current filter result; dataMatchSize is the
     * number of matches left after filtering.
     */
    private fun refreshFilterHint(dataMatchSize: Int) {
        // Returns when the banner view is not available.
        if (floatTitleLayout == null) return
        val tFilterPop = mFilterPop
        // With no flag set, the popup may decide that no hint is needed; with any flag set, the
        // banner is always shown.
        if (tFilterPop?.isCheckInfo() != true && tFilterPop?.isCollectCheck() != true && tFilterPop?.isHasNext() != true) {
            if (tFilterPop?.shouldHideHint(dataMatchSize, mFilterBean) == true) {
                //未选择情报、方案、强队落后筛选且无需提示时不弹出悬浮窗
                floatTitleLayout.visibility = View.GONE
                return
            }
        }
        val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
        // filterRemind == 1 selects auto-hide mode: the close button is hidden and a timer hides
        // the banner instead.
        val settingRemind = null != setting && setting.filterRemind == 1
        floatFilterHintClose.setIntervalClickListener {
            floatTitleLayout?.visibility = View.GONE
        }
        if (settingRemind) {
            floatFilterHintClose.visibility = View.GONE
        } else {
            floatFilterHintClose.visibility = View.VISIBLE
        }
        floatFilterHintBack.setIntervalClickListener {
            restoreFilter()
            floatTitleLayout?.visibility = View.GONE
        }
        // The text is the league name prefix followed by a sentence chosen from the combination of
        // the three flags.
        floatFilterHintText
            .text = StringBuffer()
            .append("在\"")
            .append(mFilterBean?.name ?: "全部")
            .append("\"中，")
            .apply {
                val excludeRe = mFilterPop?.isCheckInfo()
                val excludeIf = mFilterPop?.isCollectCheck()
                val excludeLow = mFilterPop?.isHasNext()
                // Seven branches cover every combination with at least one flag set, and else
                // covers none set. For example, info and plan set with strong-team-behind unset
                // gives "已筛选有情报和方案的比赛N场".
                when {
                    (excludeRe == true && excludeIf == true && excludeLow == true) -> "已筛选强队落后有情报和方案的比赛${dataMatchSize}场"
                    (excludeRe == true && excludeIf != true && excludeLow != true) -> "已筛选有情报的比赛${dataMatchSize}场"
                    (excludeRe != true && excludeIf == true && excludeLow != true) -> "已筛选有方案的比赛${dataMatchSize}场"
                    (excludeRe != true && excludeIf != true && excludeLow == true) -> "已筛选强队落后的比赛${dataMatchSize}场"
                    (excludeRe == true && excludeIf == true && excludeLow != true) -> "已筛选有情报和方案的比赛${dataMatchSize}场"
                    (excludeRe == true && excludeIf != true && excludeLow == true) -> "已筛选强队落后有情报的比赛${dataMatchSize}场"
                    (excludeRe != true && excludeIf == true && excludeLow == true) -> "已筛选强队落后有方案的比赛${dataMatchSize}场"
                    else -> {
                        "已按您所选赛事选出${dataMatchSize}场比赛"
                    }
                }.apply {
                    // Inside this apply, this is the chosen String, and since String has no
                    // append, the call resolves to the outer StringBuffer.
                    append(this)
                }
            }.toString()
        // interval emits 0, 1, 2 and 3 one second apart, the first at once, and take(4) then
        // completes; tick 3 hides the banner about three seconds after it appears.
        if (settingRemind) {
            //3秒后自动隐藏悬浮窗
            subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (3 == it.toInt()) {
                        floatTitleLayout?.visibility = View.GONE
                    }
                }
        }
        floatTitleLayout.visibility = View.VISIBLE
    }

    /**
     * Builds one presenter per timestamp from computeDateToLoad, formatting each as yyyy-MM-dd for
     * requests, replaces the strip and selects the item at the returned today index. getOrNull
     * clears the selection if that index is out of range. It loads nothing itself; callers follow
     * it with autoRefresh.
     */
    private fun initDateToRv() {
        val formatDate = SimpleDateFormat("yyyy-MM-dd")
        val datePair = computeDateToLoad()
        val todayIndex = datePair.first
        val dataList = ArrayList<MatchDayFilterPresenter>()
        for (dateTime in datePair.second) {
            val dateInt = DateUtils.toDateInt(dateTime)
            val dateString = formatDate.format(dateTime)
            dataList.add(
                MatchDayFilterPresenter(
                    dateTime,
                    dateInt,
                    dateString,
                    this,
                    getDateTitle(),
                    "1"
                )
            )
        }
        dateFilterAdapter?.setDataList(dataList)
        switchTopDate(dataList.getOrNull(todayIndex))
    }

    /**
     * Applies the popup's tournament selection to mMatchData and refreshes the banner with the
     * resulting count, so every re-render also updates the banner. With no data, before the first
     * load or after a day switch, it returns an empty list and the banner gets 0.
     */
    private fun getFilteredData(): List<Any> {
        val tournament = mFilterPop?.getSelectedTournament()
        val list = mMatchData?.filterMatches(tournament)
        if (list.isNullOrEmpty()) {
            refreshFilterHint(0)
            return ArrayList()
        }
        refreshFilterHint(list.size)
        return list
    }

    /**
     * A null response empties the ad row; otherwise the ad becomes the single item, and its click
     * is reported under a label chosen by adapter type.
     */
    private fun showAdItem(resp: CommonAdsResp?) {
        if (resp == null) {
            mAdAdapter.clearDataList()
            return
        }
        val adData = ScreenWidthAdPresenter(resp) {
            val adapterType = getAdapterType()
            if (adapterType == "schedule") {
                EventReporter.reportAdClick("足球比赛列表-赛程广告位", resp.url, resp.content, resp.id)
            } else if (adapterType == "result") {
                EventReporter.reportAdClick("足球比赛列表-赛果广告位", resp.url, resp.content, resp.id)
            }
        }
        mAdAdapter.setDataList(Collections.singletonList(adData))
    }

    /**
     * Opens a date picker positioned on the current day, and does nothing if no day is selected.
     * The Calendar month is zero-based and is passed to the dialog unchanged.
     */
    private fun showDatePickDialog() {
        val currentDateFilter = mCurrentDateFilterPop ?: return
        val instance = Calendar.getInstance()
        instance.timeInMillis = currentDateFilter.getTime()
        val year = instance.get(Calendar.YEAR)
        val month = instance.get(Calendar.MONTH)
        val day = instance.get(Calendar.DAY_OF_MONTH)
        val dialogContext = requireContext()
        val callback = object : DatePickCallback {
            override fun onCancel(dialog: Dialog) {
                if (isSafeState()) {
                    dialog.dismiss()
                }
            }

            // selectMonth is zero-based like Calendar's, hence the +1 in both strings: selectMonth
            // 0 with selectDay 7 gives the toast "01-07(…)" and a dateStr ending "-01-07".
            override fun onDateSelected(dialog: Dialog, selectYear: Int, selectMonth: Int, selectDay: Int) {
                if (isSafeState()) {
                    dialog.dismiss()
                }
                val time = DateUtils.dateToMillis(selectYear, selectMonth, selectDay)
                val dateInt = DateUtils.toDateInt(time)
                val dateStr = String.format(Locale.CHINA, "%04d-%02d-%02d", selectYear, selectMonth + 1, selectDay)
                //已在日期列表中的直接切换
                val queryList = dateFilterAdapter?.queryList
                // If the picked day is already in the strip, its presenter is reused so the
                // highlight moves there. Otherwise a toast shows the date, and a standalone
                // presenter with null listener, title and flag is selected; it is not added to the
                // strip, and switchTopDate unhighlights the previous strip item.
                if (queryList != null) {
                    for (item in queryList) {
                        if (item is MatchDayFilterPresenter && item.getDateInt() == dateInt) {
                            onDaySelected(item)
                            return
                        }
                    }
                }
                val c = Calendar.getInstance()
                c.set(Calendar.YEAR, selectYear)
                c.set(Calendar.MONTH, selectMonth)
                c.set(Calendar.DAY_OF_MONTH, selectDay)
                val toastText = String.format(Locale.CHINA, "%02d-%02d(%s)", selectMonth + 1, selectDay, DateUtils.getWeekName(c))
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                onDaySelected(MatchDayFilterPresenter(time, dateInt, dateStr, null, null, null))
            }
        }
        val dialog: Dialog = MatchDatePickDialog(dialogContext, isDateToSettlement(), callback, year, month, day)
        if (isSafeState()) {
            dialog.show()
        }
    }

    /**
     * Re-filters and rebinds the current data without any network request.
     */
    private fun refreshForDisplay() {
        bindDataList(getFilteredData())
    }

    /**
     * Starts with the "全部"/"all" league filter; initAfterCreate calls this before the first
     * autoRefresh so that loadData binds this bean.
     */
    private fun initLeagueFilter() {
        mFilterBean = MatchFilterListModel().apply {
            name = "全部"
            type = "all"
        }
    }

    /**
     * Opens the league filter page with the current day's data; it is skipped while a load is
     * running. The page is configured through static setters and then started, and nothing opens
     * if the callback reports invalid data.
     */
    override fun onViewBound(view: View) {
        if (isRequesting) {
            return
        }
        if (isFilterPageOpening) {
            isFilterPageOpening = false
            return
        }
        isFilterPageOpening = true
        val matchFilterSelectCallBack =
            MatchFilterCallBackImpl(mMatchData?.getFilterData())
        if (matchFilterSelectCallBack.isValid()) {
            MatchFilterMainActivity.setFilterCallback(matchFilterSelectCallBack)
            MatchFilterMainActivity.setTournamentSets(mMatchData?.getTournamentSets())
            MatchFilterMainActivity.setPopView(mFilterPop)
            MatchFilterMainActivity.setTournamentGroups(mMatchData?.getTournamentGroups())
            MatchFilterMainActivity.setSportType("football")
            MatchFilterMainActivity.setFilterList(mFilterBean)
            MatchFilterMainActivity.setFilterChanged(false)
            MatchFilterMainActivity.start(view.context)
        }
        isFilterPageOpening = false
    }

    protected open fun loadData(dateFilterPop: MatchDayFilterPresenter?) {
        // Cancels requests tagged with this fragment before starting; a null day returns without
        // starting a load.
        NetworkClient.getInstance().cancelBySign(this)
        if (dateFilterPop == null) {
            return
        }
        // While true, the league and pan filter pages refuse to open; the success and error
        // callbacks clear it.
        isRequesting = true
        dateFilterPop.getDateInt()
        val dateStr = dateFilterPop.getDateStr()
        val time = dateFilterPop.getTime()
        // zip emits once, after all four sources deliver; an error from any source goes to the
        // error callback, which binds a null list.
        Observable.zip(
            submitFollowLoop(dateStr),
            submitListDataLoop(dateStr, time),
            submitIndexDataLoop(dateStr),
            submitAdLoop()
        ) { t1, t2, t3, t4 ->
            Tuple4(t1.data, t2.data, t3.data, t4.data)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .map { result ->
                val filterPop = mFilterPop ?: PopFilterPresenter(this, getAdapterIdentity())
                if (mFilterPop == null) {
                    filterPop.setCheckInfo(mHasInfoFilter)
                    filterPop.setCollectCheck(mHasPlanFilter)
                    filterPop.setHasNext(mHasLvFilter)
                }
                val matchData = SoccerMatchListManager(getAdapterIdentity(), filterPop)
                matchData.setData(result.second, result.first?.matchIds, result.third, false)
                filterPop.setGroupData(matchData.getTournamentGroups())
                val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
                // panType 0 selects the Chinese handicap and over/under maps; any other value, or
                // no setting, selects the standard maps. onRefresh, onLoadStart and the pan model
                // event follow the same rule.
                if (null != setting && setting.panType == 0) {
                    filterPop.refreshPopDataSet(matchData.getChineseHandicapMap(), matchData.getChineseOverUnderMap(), null)
                } else {
                    filterPop.refreshPopDataSet(matchData.getHandicapMap(), matchData.getOverUnderMap(), null)
                }
                matchData.buildData()
                mFilterPop = filterPop
                mMatchData = matchData
                filterPop.bindTournament(mFilterBean)
                // Only the ads continue downstream; the match data is already stored in the
                // fields.
                Holder(result.fourth)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adHolder ->
                if (isUnSafeState()) {
                    return@subscribe
                }
                matchPageCommonRefreshId.finishRefresh()
                isRequesting = false
                // Only the first ad returned is shown.
                showAdItem(adHolder.data?.getOrNull(0))
                bindDataList(getFilteredData())
            }, {
                if (isUnSafeState()) {
                    return@subscribe
                }
                isRequesting = false
                matchPageCommonRefreshId.finishRefresh()
                bindDataList(null)
            })
    }

    /**
     * Unhighlights the previous item and highlights the new one, redrawing each, then records the
     * new one; a null argument just clears the selection.
     */
    fun switchTopDate(dateFilterPop: MatchDayFilterPresenter?) {
        if (null != mCurrentDateFilterPop) {
            mCurrentDateFilterPop?.changeSelect(false)
            mCurrentDateFilterPop?.refreshSelf()
        }
        if (null != dateFilterPop) {
            dateFilterPop.changeSelect(true)
            dateFilterPop.refreshSelf()
        }
        mCurrentDateFilterPop = dateFilterPop
    }

    /**
     * Reads the persisted cache or creates an empty one, zeroes the three flags and writes it
     * back; initAfterCreate treats only the value 1 as on.
     */
    open fun clearFloatFilterCache() {
        val tFilterCache = prefs.getObjectFromJson("float_filter_soccer_schedule", FloatFilterCache::class.java)
            ?: FloatFilterCache()
        tFilterCache.cacheInformation = 0
        tFilterCache.cachePlan = 0
        tFilterCache.cacheStrong = 0
        prefs.saveObjectAsJson("float_filter_soccer_schedule", tFilterCache)
    }

    fun toSettlementResult(isSettlement: Boolean) {
        dateToSettlement = isSettlement
    }

    //从今天起连续4天的日期
    protected open fun computeDateToLoad(): Pair<Int, ArrayList<Long>> {
        val today = DateUtils.currentTimeMillis()
        val dataList = ArrayList<Long>()
        for (t in 0 until 4) {
            dataList.add(t * 24 * 60 * 60 * 1000 + today)
        }
        return Pair(0, dataList)
    }

    /**
     * Builds the followed ids request; subclasses can override it.
     */
    protected open fun httpMatchFollowLoop(dateStr: String?): BaseRequest {
        return SoccerFollowScheduleRequest(dateStr)
    }

    //让球盘筛选
    override fun onRefresh() {
        if (isRequesting) {
            return
        }
        isFilterPageOpening = true
        MatchPanFilterActivity.setPopView(mFilterPop)
        MatchPanFilterActivity.setFilterList(mFilterBean)
        val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
        val isChinese =
            if (null == setting || setting.panType != 0){false}else{true}
        if (isChinese){
            MatchPanFilterActivity.setTournamentGroups(mMatchData?.getChineseHandicapMap())
        }else{
            MatchPanFilterActivity.setTournamentGroups(mMatchData?.getHandicapMap())
        }
        MatchPanFilterActivity.setSortKey("rang")
        MatchPanFilterActivity.start(context)
        isFilterPageOpening = false
    }

    /**
     * Builds the odds index request for a day and pan source; subclasses can override it.
     */
    protected open fun getMatchIndex(dateStr: String?, panSource: String?): BaseRequest {
        return SoccerOddsScheduleRequest(dateStr, panSource)
    }

    /**
     * Builds the match list request; subclasses can override it.
     */
    protected open fun getApiTaskSubmit(dateStr: String?): BaseRequest {
        return SoccerScheduleListRequest(dateStr, getAdapterIdentity())
    }

    //大小球盘筛选
    override fun onLoadStart() {
        if (isRequesting) {
            return
        }
        isFilterPageOpening = true
        MatchPanFilterActivity.setPopView(mFilterPop)
        MatchPanFilterActivity.setFilterList(mFilterBean)
        val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
        val isChinese =
            if (null == setting || setting.panType != 0){false}else{true}
        if (isChinese){
            MatchPanFilterActivity.setTournamentGroups(mMatchData?.getChineseOverUnderMap())
        }else{
            MatchPanFilterActivity.setTournamentGroups(mMatchData?.getOverUnderMap())
        }
        MatchPanFilterActivity.setSortKey("ball")
        MatchPanFilterActivity.start(context)
        isFilterPageOpening = false
    }

    fun isDateToSettlement(): Boolean {
        return dateToSettlement
    }

    /**
     * Subclasses can override how the reload flag is stored.
     */
    protected open fun setNeedReload(needReload: Boolean) {
        mNeedReload = needReload
    }

    /**
     * Only stores the chosen league; code is ignored and no re-render happens here.
     */
    override fun onFilterSelected(item: MatchFilterListModel?, code: List<String>?) {
        mFilterBean = item
    }

    override fun getLayoutId(): Int = R.layout.match_common_page_list_schedule

    fun getCurrentDateFilter(): MatchDayFilterPresenter? {
        return mCurrentDateFilterPop
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Prepares the match list, a four-column date strip, the ad row, the restored filter flags
        // and the event observers, then starts the first load.
        setMatchListRecycler(matchPageCommonMatchListId)
        matchPageCommonMatchListId.layoutManager = LinearLayoutManager(contentView.context)
        matchPageCommonMatchListId.setDefault()
        dateFilterAdapter = CommonSelfRefreshAdapter()
        topLineDateFilterRv.adapter = dateFilterAdapter
        topLineDateFilterRv.layoutManager = GridLayoutManager(contentView.context, 4)
        topLineDateFilterRv.setDefault()
        topLineDateFilterRv.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.8f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )
        // This must run before autoRefresh, because the refresh listener loads
        // getCurrentDateFilter(), which initDateToRv sets.
        initDateToRv()
        scheduleAdRecycler.layoutManager = LinearLayoutManager(context)
        scheduleAdRecycler.setDefault()
        scheduleAdRecycler.adapter = mAdAdapter

        // Restores the persisted flags into the fields; only the value 1 counts, and they reach
        // the popup when the first load builds it.
        val tFilterCache = prefs.getObjectFromJson("float_filter_soccer_schedule", FloatFilterCache::class.java)
        if (null != tFilterCache) {
            mHasInfoFilter = tFilterCache.cacheInformation == 1
            mHasPlanFilter = tFilterCache.cachePlan == 1
            mHasLvFilter = tFilterCache.cacheStrong == 1
        }
        matchPageCommonRefreshId.setOnRefreshListener {
            loadData(getCurrentDateFilter())
        }
        //初始化筛选条件集合
        initLeagueFilter()
        // Triggers the refresh listener, and therefore loadData for the selected day.
        matchPageCommonRefreshId.autoRefresh()
        // 监听登陆状态
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                // A login change does not reload at once; the next onResume does.
                setNeedReload(true)
            }
        })
        matchCalendarIcon.setIntervalClickListener {
            showDatePickDialog()
        }
        // A display setting change only re-filters the data already loaded.
        LiveEventBus.get<Any>("change_soccer_list_display").observe(this) {
            refreshForDisplay()
        }
        MatchSoccerCollectManager.getInstance().addListener(this, object : SoccerCollectListener {
            override fun onCollectChanged(matchId: String, isCollect: Int) {
                // Patches the match's collect state in place and re-renders without reloading.
                mMatchData?.changeMatchCollect(matchId, isCollect)
                refreshForDisplay()
            }
        })
        LiveEventBus.get<Any>("change_soccer_list_display_pan_model").observe(this) {
            // Before the first load there are no maps to rebuild, so the event is ignored;
            // otherwise the popup's pan sets are rebuilt, keeping the current league name.
            val matchData = mMatchData ?: return@observe
            val setting = MatchSettingManager.getInstanceLazy().getMatchSetting()
            val isChinese = if (null != setting && setting.panType == 0) true else false
            if (isChinese) {
                mFilterPop?.refreshPopDataSet(matchData.getChineseHandicapMap(), matchData.getChineseOverUnderMap(), mFilterBean?.name)
            } else {
                mFilterPop?.refreshPopDataSet(matchData.getHandicapMap(), matchData.getOverUnderMap(), mFilterBean?.name)
            }
            refreshForDisplay()
        }
        LiveEventBus.get<Any>("change_soccer_index_company").observe(this) {
            // A change of index company needs new odds data, so it triggers a full reload.
            matchPageCommonRefreshId.autoRefresh()
        }
        // Records the current day so a return to the foreground on a later day rebuilds the strip
        // and reloads.
        mCurrentDate = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) {
            val currentDate = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
            if (it == GlobalAppState.FOREGROUND && mCurrentDate != currentDate) {
                mCurrentDate = currentDate
                initDateToRv()
                matchPageCommonRefreshId.autoRefresh()
            }
        }
    }

    override fun onVisibleChanged(check: Boolean) {
        // Sets the info flag. The popup and the field are kept in step so that a popup rebuilt
        // after a day switch starts from the same value.
        mFilterPop?.setCheckInfo(check)
        mHasInfoFilter = check
        refreshForDisplay()
    }

    protected open fun isNeedReload(): Boolean {
        return mNeedReload
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the banner timer and the disposable container when the fragment is destroyed.
        RxDisposeUtil.dispose(subscription)
        RxDisposeUtil.dispose(mApiDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Tags page events as football before a pending reload runs.
        putEventParam("sport_id", "1")
        putEventParam("type", "football")
        if (isNeedReload()) {
            setNeedReload(false)
            matchPageCommonRefreshId.autoRefresh()
        }
    }

    override fun onDaySelected(dateFilterPop: MatchDayFilterPresenter?) {
        // Reselecting the current day does nothing. Any other day drops the data and popup, runs
        // the reserveOtherMatch hook and reloads through autoRefresh.
        if (null != mCurrentDateFilterPop && dateFilterPop == mCurrentDateFilterPop) {
            return
        }
        switchTopDate(dateFilterPop)
        mMatchData = null
        mFilterPop = null
        reserveOtherMatch()
        matchPageCommonRefreshId.autoRefresh()
    }

    override fun onExpandChanged(check: Boolean) {
        // Sets the strong-team-behind flag, held by the popup as hasNext.
        mFilterPop?.setHasNext(check)
        mHasLvFilter = check
        refreshForDisplay()
    }

    override fun onEnabledChanged(check: Boolean) {
        // Sets the plan flag, held by the popup as collectCheck.
        mFilterPop?.setCollectCheck(check)
        mHasPlanFilter = check
        refreshForDisplay()
    }

    override fun onFilterReset() {
        // Runs the subclass hook, then re-filters with the popup's reset selection.
        reserveOtherMatch()
        refreshForDisplay()
    }

    override fun onStateChanged(isRefreshSuccess: Boolean, dataMatchSize: Int) {
    }

    override fun getEventPageName(): String = "page_match_list_schedule"

    override fun getEventPageId(): String = "比赛赛程列表"

    //供子类扩展，切换日期时调用
    open fun reserveOtherMatch() {
    }

    /**
     * Returning true makes non-current days use the yapan cache slot in submitListDataLoop.
     */
    protected open fun isShowYapanSource(): Boolean {
        return true
    }

    /**
     * Title passed to each date presenter built in initDateToRv.
     */
    open fun getDateTitle(): String {
        return "赛程日期选择"
    }

    override fun onReset() {
    }

}
