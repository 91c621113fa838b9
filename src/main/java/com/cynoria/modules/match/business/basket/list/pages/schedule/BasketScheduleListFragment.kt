/*
 * Shows one day of basketball schedule data: a four-column date strip, a calendar dialog for any
 * other day, an ad banner, and a match list with a filter hint bar. Picking a day stores it in
 * selectedDate and starts the refresh layout, whose listener calls reloadList and then
 * loadDataFor. loadDataFor zips four IO requests, builds a BasketDataManager and
 * PopFilterPresenter off the main thread, and hands them to applyFilterResult, which stores them
 * and calls refreshMatchList to filter by filterModel and draw the hint. The information and plan
 * flags are kept in three places: in the fields, in filterPopView and in a JSON cache in
 * preferences. Subclasses can override the request factories, buildRecentDays, onScheduleChanged
 * and the refresh flag.
 */
package com.cynoria.modules.match.business.basket.list.pages.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.basket.list.presenter.BasketDataManager
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple4
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragmentNormal
import com.cynoria.modules.match.business.basket.model.BasketFollowScheduleRequest
import com.cynoria.modules.match.business.basket.model.BasketOddsScheduleRequest
import com.cynoria.modules.match.business.basket.model.BasketScheduleRequest
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterListener
import com.cynoria.modules.match.business.matchcommon.filter.dayfilter.MatchDayFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.TournamentIndex
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.matchcommon.view.DatePickCallback
import com.cynoria.modules.match.business.matchcommon.view.MatchDatePickDialog
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 篮球赛程-普通模式
 */
open class BasketScheduleListFragment : ABasketListBasketPageFragmentNormal(), MatchDayFilterListener,
    MatchFilterSelectListener {

    /**
     * Holds the interval subscription started in renderFilterHint that hides the hint bar;
     * onDestroy disposes it.
     */
    private var hintTimer: Disposable? = null

    // 过滤器（弹出窗口）
    private var filterPopView: PopFilterPresenter? = null

    // 当前筛选条件
    private var filterModel: MatchFilterListModel? = null

    // 篮球赛程列表数据
    private var listData: BasketDataManager? = null

    // 防止重复打开筛选页
    private var clickGuard = false

    // 有情报和有方案条件（内部筛选使用）
    private var informationChecked = false
    /**
     * Both flags are read from the float filter cache in initAfterCreate and copied into each
     * newly created PopFilterPresenter in loadDataFor, so they survive the presenter being dropped
     * on a day change.
     */
    private var planChecked = false

    private var requestDisposable: CompositeDisposable? = null

    // 登录状态变化后需要刷新
    private var needRefresh = false

    // 数据加载中
    private var loading = false

    // 当前选中的日期
    private var selectedDate: MatchDayFilterPresenter? = null

    /**
     * Passed to MatchDatePickDialog in showDatePicker; set from outside through setDayMode.
     */
    private var dayMode = false
    /**
     * Stores the FloatFilterCache as JSON under "float_filter_basket_schedule"; initAfterCreate
     * reads it and resetFloatFilterCache zeroes it.
     */
    private var preferences: PreferencesUtil = MainSpManager.getInstance().preferences

    /**
     * Null until initAfterCreate creates it. initDateFilter and the date picker's lookup use safe
     * calls on it, so they do nothing before then.
     */
    private var dateFilterAdapter: CommonSelfRefreshAdapter? = null

    /**
     * Day code from DateUtils.toDateInt, compared on each foreground event so the date strip is
     * rebuilt once the calendar day has changed, for example when the app is left open past
     * midnight.
     */
    private var lastDayCode = -1

    // === 广告 ===
    private var adAdapter = CommonSelfRefreshAdapter()

    /**
     * Maps pageName to an ad slot; any other page name sends an empty location. A failed or null
     * response becomes Holder(null) rather than an error, so the zip in loadDataFor still emits.
     */
    private fun fetchAds(): Observable<Holder<List<CommonAdsResp>>> {
        val location = when (pageName) {
            "schedule" -> "75"   // 赛程页广告位
            "result" -> "76"       // 赛果页广告位
            else -> ""
        }
        // The just("") item is only a trigger: the blocking executeSync inside map runs at
        // subscription time on the io scheduler set by subscribeOn.
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance()
                    .executeSync<List<CommonAdsResp>>(BannerListRequest(location), BannerListRequest.listType())
                val list = if (response != null && response.isSucceed) response.get() else null
                Holder(list)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The request is built on the calling thread through the overridable createFollowIdsRequest,
     * then executed on io. An unsuccessful response yields Holder(null), and loadDataFor then
     * passes null match ids to the manager.
     */
    private fun fetchFollowIds(
        date: String
    ): Observable<Holder<MatchFollowIdsResponse>> {
        val request = createFollowIdsRequest(date)

        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(request, MatchFollowIdsResponse::class.java)
                val follow = if (response != null && response.isSucceed) response.get() else null
                Holder(follow)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The book id comes from the basket setting and falls back to "31" when the setting or its
     * bookId is null. The raw string is parsed by parseIndexMap, which receives null when the
     * request failed.
     */
    private fun fetchIndexList(date: String): Observable<Holder<Map<String, List<MatchListIndexModel>>>> {
        return Observable.just("")
            .map {
                val book =
                    MatchSettingManager.getInstance().getBasketSetting()?.bookId ?: "31"
                val resp = NetworkClient.getInstance().executeString(createIndexRequest(date, book))
                val map = MatchListIndexModel.parseIndexMap(if (resp != null && resp.isSucceed) resp.get() else null)
                Holder<Map<String, List<MatchListIndexModel>>>(map)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as the other fetchers; its value becomes the first element of the Tuple4 built
     * in loadDataFor.
     */
    private fun fetchBasketList(date: String): Observable<Holder<MatchBasketListResponse>> {
        val request = createBasketListRequest(date)
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().execute(request, MatchBasketListResponse::class.java)
                val list = if (response != null && response.isSucceed) response.get() else null
                Holder(list)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Called from the hint bar's back button. It clears both only-flags on the presenter and in
     * the fields, zeroes the persisted cache, rebuilds the filter tabs for the current filter name
     * and then re-renders the list.
     */
    private fun resetFilter() {
        filterPopView?.apply {
            isInformationOnly = false
        }
        filterPopView?.apply {
            isArticleOnly = false
        }
        informationChecked = false
        planChecked = false
        resetFloatFilterCache()
        filterPopView?.refreshFilters(filterModel?.name)
        refreshMatchList()
    }

    /**
     * Hides the bar when the presenter reports enough matches for trackTotal and neither only-flag
     * is set. Otherwise it writes the hint text. With filter name "NBA", information on, plan off
     * and trackTotal 5, the text reads 在"NBA"中，已筛选有情报的比赛5场. A null filterPopView makes hideHint
     * false, so the hint is shown.
     */
    private fun renderFilterHint(trackTotal: Int) {
        // Returns when the fragment has no view yet or the layout lacks the hint bar.
        if (view?.findViewById<View>(R.id.floatTitleLayout) == null) {
            return
        }
        val currentPopView = filterPopView
        val hideHint =
            currentPopView?.hasEnoughMatches(trackTotal, filterModel) == true && currentPopView?.isInformationOnly != true
                    && currentPopView?.isArticleOnly != true
        if (hideHint) {
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
            return
        }
        val model = MatchSettingManager.getInstance().getBasketSetting()
        // Auto-close applies when the basket setting's filterModel equals 1. In that case the
        // close button is hidden and the timer below hides the bar instead.
        val autoClose = model?.filterModel == 1
        // The close and back listeners are attached again on every call, so they always act on the
        // current fragment state.
        view?.findViewById<View>(R.id.floatFilterHintClose)?.setIntervalClickListener {
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        if (autoClose) {
            view?.findViewById<ImageView>(R.id.floatFilterHintClose)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.floatFilterHintClose)?.visibility = View.VISIBLE
        }
        view?.findViewById<View>(R.id.floatFilterHintBack)?.setIntervalClickListener {
            resetFilter()
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        val hintBuilder = StringBuffer()
        hintBuilder.append("在\"")
        hintBuilder.append(filterModel?.name ?: "全部")
        hintBuilder.append("\"中，")
        val info = currentPopView?.isInformationOnly
        val plan = currentPopView?.isArticleOnly
        // A null flag counts as not true, so a missing presenter falls through to the generic
        // text.
        val hint: String = when {
            info == true && plan == true -> "已筛选有情报和方案的比赛" + trackTotal + "场"
            info == true && plan != true -> "已筛选有情报的比赛" + trackTotal + "场"
            info != true && plan == true -> "已筛选有方案的比赛" + trackTotal + "场"
            else -> "已按您所选赛事选出" + trackTotal + "场比赛"
        }
        hintBuilder.append(hint)
        view?.findViewById<TextView>(R.id.floatFilterHintText)?.text = hintBuilder.toString()
        // interval(0, 1s) emits 0, 1, 2 and 3, one second apart, starting at once; take(4) ends
        // the stream after 3, which is the tick that hides the bar, about three seconds after it
        // appears.
        if (autoClose) {
            // 第3秒自动隐藏提示
            hintTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4L).observeOn(AndroidSchedulers.mainThread())
                .subscribe { second -> if (3 == second.toInt()) view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE }
        }
        // The bar is made visible last, after its text and listeners are set.
        view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.VISIBLE
    }

    /**
     * Turns the timestamps from buildRecentDays into MatchDayFilterPresenter items and selects the
     * one at the returned index. Each item carries its date code, its yyyy-MM-dd request date,
     * this fragment as listener, the picker title and "2". With the base buildRecentDays this
     * gives four items with today selected. An index out of range selects nothing through
     * getOrNull. The method does not start a load.
     */
    private fun initDateFilter() {
        DateUtils.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val pair = buildRecentDays()
        val selectedIndex = pair.first
        val dayList = pair.second.map {
            val dateKey = DateUtils.toDateInt(it)
            val dateText = dateFormat.format(it)
            MatchDayFilterPresenter(it, dateKey, dateText, this, getDatePickTitle(), "2")
        }
        dateFilterAdapter?.setDataList(dayList)
        setSelectedDate(dayList.getOrNull(selectedIndex))
    }

    /**
     * A null listData or an empty filter result shows the hint with 0 and clears the list. This
     * runs after each load, filter toggle, collect update and display-mode broadcast.
     */
    private fun refreshMatchList() {
        val filtered = listData?.filterList(filterModel)
        if (filtered.isNullOrEmpty()) {
            renderFilterHint(0)
            setListData(mutableListOf())
        } else {
            renderFilterHint(filtered.size)
            setListData(filtered)
        }
    }

    /**
     * Opens the filter activity with the current tournament data, passed through static setters on
     * MatchFilterMainActivity before start. It is ignored while loading. If clickGuard is already
     * set on entry, the call only clears it and returns. Nothing opens when TournamentIndex
     * reports no tournaments, which includes the case of null list data.
     */
    override fun onViewBound(view: View) {
        if (loading) {
            return
        }
        if (clickGuard) {
            clickGuard = false
            return
        }
        clickGuard = true
        val tab = TournamentIndex(listData?.getTournamentMap())
        if (tab.hasTournaments()) {
            MatchFilterMainActivity.run {
                setFilterCallback(tab)
                setTournamentGroups(listData?.getTournamentGroups())
                setPopViewPresenter(filterPopView)
                setTournamentSets(listData?.getTournamentSets())
                setMatchKind("basketball")
                setFilterList(filterModel)
                setFilterChanged(false)
                start(view.context)
            }
        }
        clickGuard = false
    }

    /**
     * Base does nothing; it runs on the index-company broadcast and when the day rolls over on
     * return to the foreground.
     */
    protected open fun onScheduleChanged() {
    }

    /**
     * A null date returns without touching loading. zip waits for all four requests; each fetcher
     * returns a Holder, so a single failed request gives a null value, not an error. In map, on
     * the io thread, the existing presenter is reused, or a new one is created and seeded from the
     * two flags. Tournament selection is applied before manager.refresh.
     */
    protected open fun loadDataFor(date: MatchDayFilterPresenter?) {
        if (date == null) return
        loading = true
        // The date code of the requested day; both map and subscribe compare it with the current
        // selection.
        val weekDay = date.weekDay
        val requestDate = date.requestDate
        Observable.zip(
            fetchBasketList(requestDate),
            fetchFollowIds(requestDate),
            fetchIndexList(requestDate),
            fetchAds()
        ) { list, follow, index, ads ->
            Tuple4(list.value, follow.value, index.value, ads.value)
        }.map { result ->
            val trackDate = getSelectedDate()
            // A response whose date no longer matches the selected day is discarded as (null,
            // null, null) and is then ignored, so it never replaces the data for another day.
            val isCurrentDate = trackDate?.let { weekDay == it.weekDay } ?: false
            if (isCurrentDate) {
                val dataCache = filterPopView ?: PopFilterPresenter(this@BasketScheduleListFragment, getSportId())
                if (filterPopView == null) {
                    dataCache.isInformationOnly = getInformationChecked()
                    dataCache.isArticleOnly = getPlanChecked()
                }
                val manager = BasketDataManager(dataCache)
                // Arguments are the schedule list, the followed match ids (null when that request
                // failed), the index map and false.
                manager.setData(result.first, result.second?.matchIds, result.third, false)
                dataCache.applySelection(manager.getTournamentSets())
                manager.refresh()
                // Packs presenter, manager and ad list for the main thread; a stale day packs
                // three nulls.
                Triple<PopFilterPresenter?, BasketDataManager?, List<CommonAdsResp>?>(dataCache, manager, result.fourth)
            } else {
                Triple<PopFilterPresenter?, BasketDataManager?, List<CommonAdsResp>?>(null, null, null)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ triple ->
                if (!isUnSafeState() && weekDay == getSelectedDate()?.weekDay) {
                    applyFilterResult(triple.first, triple.second, triple.third)
                }
            }, { err ->
                if (!isUnSafeState() && weekDay == getSelectedDate()?.weekDay) {
                    applyFilterResult(null, null, null)
                }
            })
    }

    /**
     * 通用列表状态布局处理（统一处理加载完成后的状态显示）
     */
    protected fun applyFilterResult(
        popView: PopFilterPresenter?,
        data: BasketDataManager?,
        ads: List<CommonAdsResp>?
    ) {
        // Clears loading and stops the refresh animation. The ad is updated before the null check,
        // so the banner is set or cleared even when the list failed.
        loading = false
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId)

        // 停止刷新
        refreshLayout?.finishRefresh()

        // 处理广告数据
        showAdItem(ads?.getOrNull(0))

        // If either part is missing, both stored references are dropped, so later filter actions
        // see no data until the next successful load.
        if (popView == null || data == null) {
            filterPopView = null
            listData = null
            showNetErrorState()
            return
        }
        this.filterPopView = popView
        this.listData = data
        // Tabs are rebuilt for the current filterModel before the list is filtered with it.
        popView.buildTabs(filterModel)
        refreshMatchList()
    }

    /**
     * Only the first banner is shown; null clears the ad adapter. Clicks are tracked with a label
     * chosen by pageName, and any other page name tracks nothing.
     */
    private fun showAdItem(banner: CommonAdsResp?) {
        if (banner == null) {
            adAdapter.clearDataList()
            return
        }
        val presenter = ScreenWidthAdPresenter(banner) {
            if (pageName == "schedule") {
                MetaAdTracker.trackAdClick("篮球比赛列表-赛程广告位", banner.url, banner.content, banner.id)
            } else if (pageName == "result") {
                MetaAdTracker.trackAdClick("篮球比赛列表-赛果广告位", banner.url, banner.content, banner.id)
            }
        }
        adAdapter.setDataList(listOf(presenter))
    }

    fun getDayMode(): Boolean = dayMode

    fun setDayMode(dayMode: Boolean) {
        this.dayMode = dayMode
    }

    protected fun getInformationChecked(): Boolean = informationChecked

    protected fun setInformationChecked(informationChecked: Boolean) {
        this.informationChecked = informationChecked
    }

    protected fun getPlanChecked(): Boolean {
        return planChecked
    }

    protected fun setPlanChecked(planChecked: Boolean) {
        this.planChecked = planChecked
    }

    /**
     * Reselecting the current item does nothing. Otherwise list data and presenter are cleared, so
     * the next load builds a fresh presenter from the flags. autoRefresh fires the refresh
     * listener, which calls reloadList. requireView throws if the view is not created.
     */
    override fun onDaySelected(pickItem: MatchDayFilterPresenter?) {
        if (selectedDate != null && pickItem == selectedDate) {
            return
        }
        setSelectedDate(pickItem)
        listData = null
        filterPopView = null
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
    }

    fun getSelectedDate(): MatchDayFilterPresenter? = selectedDate

    /**
     * Unmarks the old item and marks the new one, calling refreshSelf on each so only those rows
     * redraw; a null target leaves no row selected.
     */
    private fun setSelectedDate(target: MatchDayFilterPresenter?) {
        selectedDate?.apply {
            isSelected = false
            refreshSelf()
        }
        target?.apply {
            isSelected = true
            refreshSelf()
        }
        selectedDate = target
    }

    /**
     * Read-modify-write that keeps the cache's other fields; a missing cache is replaced by a
     * default instance before it is zeroed.
     */
    open fun resetFloatFilterCache() {
        val cache = preferences.getObjectFromJson(
            "float_filter_basket_schedule",
            FloatFilterCache::class.java
        ) ?: FloatFilterCache()
        cache.cacheInformation = 0
        cache.cachePlan = 0
        preferences.saveObjectAsJson("float_filter_basket_schedule", cache)
    }

    /**
     * Returns the index to select and four timestamps, today plus 0 to 3 days at 86,400,000 ms
     * each, one per column of the grid strip.
     */
    protected open fun buildRecentDays(): Pair<Int, ArrayList<Long>> {
        val days = ArrayList<Long>()
        val today = DateUtils.currentTimeMillis()
        for (offset in 0..3) {
            days.add(today + 86400000L * offset)
        }
        return Pair(0, days)
    }

    /**
     * Cancels the requests NetworkClient holds for this fragment before loading the selected day;
     * this is the refresh listener's action.
     */
    protected open fun reloadList() {
        cancelRequests()
        loadDataFor(selectedDate)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * A refresh requested by a login change is consumed once here, so a login change that happens
     * while the fragment is in the background reloads the list when it resumes.
     */
    override fun onResume() {
        super.onResume()
        putEventParam("sport_id", "2")
        putEventParam("type", "basketball")
        if (isNeedRefresh()) {
            setNeedRefresh(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
        }
    }

    /**
     * Only stores the filter; the list is redrawn on the next refreshMatchList, for example from
     * onFilterReset or a load.
     */
    override fun onFilterSelected(filterList: MatchFilterListModel?, indices: List<String>?) {
        filterModel = filterList
    }

    override fun getEventPageName(): String = "page_match_list_schedule"

    override fun getEventPageId(): String = "比赛赛程列表"

    /**
     * No reaction to state changes.
     */
    override fun onStateChanged(loading: Boolean, state: Int) = Unit

    override fun getLayoutId(): Int = R.layout.match_common_page_list_schedule

    /**
     * Order matters: the date adapter is created before initDateFilter uses it, and the cache is
     * read before autoRefresh, so the first load seeds a new presenter with the cached flags.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.matchCalendarIcon).visibility = View.VISIBLE
        // >>> 初始化内容相关 RecyclerView
        bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId))
        // RecyclerView 默认配置
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).setDefault()
        // Vertical list of matches, with 4dp gaps from the decoration below.
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId)
            .layoutManager = LinearLayoutManager(contentView.context)

        // 分隔
        requireView().findViewById<RecyclerView>(R.id.matchPageCommonMatchListId).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(4.0F),
                false,
                ColorUtils.getColorInt(R.color.c_F7F7F8),
                0,
                0,
                true,
            )
        )
        // >>> 顶部日期筛选 RecyclerView
        dateFilterAdapter = CommonSelfRefreshAdapter()
        // Top date strip; items are the MatchDayFilterPresenter rows built by initDateFilter.
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).adapter = dateFilterAdapter
        // 四列网格
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).layoutManager = GridLayoutManager(contentView.context, 4)
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).setDefault()
        requireView().findViewById<RecyclerView>(R.id.topLineDateFilterRv).addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.8F), ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6.0F)
            )
        )
        // Selects the default day only; the first request comes from the autoRefresh further down.
        initDateFilter()
        // 赛程广告位
        requireView().findViewById<ArenaRecyclerView>(R.id.scheduleAdRecycler).setLayoutManager(LinearLayoutManager(context))
        // RecyclerView 默认配置
        requireView().findViewById<RecyclerView>(R.id.scheduleAdRecycler).setDefault()
        // A separate adapter for the banner, filled by showAdItem.
        requireView().findViewById<ArenaRecyclerView>(R.id.scheduleAdRecycler).adapter = adAdapter

        // 读取悬浮筛选缓存
        val cache = preferences.getObjectFromJson(
            "float_filter_basket_schedule",
            FloatFilterCache::class.java
        )
        // Without a cache both flags stay false; only a stored value of 1 counts as checked.
        if (cache != null) {
            informationChecked = cache.cacheInformation == 1
            planChecked = cache.cachePlan == 1
        }

        // 刷新事件
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).setOnRefreshListener { reloadList() }
        // 刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.matchPageCommonRefreshId).autoRefresh()
        // 登录态
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            // A login change only marks the list stale; the reload happens in onResume.
            override fun onLoginStateChanged(isLogin: Boolean) {
                setNeedRefresh(true)
            }
        })

        // 筛选日期
        requireView().findViewById<View>(R.id.matchCalendarIcon).setIntervalClickListener {
            showDatePicker()
        }
        // 显示模式修改广播
        LiveEventBus.get<Any>("change_basket_list_display").observe(this@BasketScheduleListFragment) {
            // The display mode changed: the loaded data is redrawn with no new request.
            refreshMatchList()
        }
        // 收藏更新
        MatchBasketCollectManager.getInstance().bindObserver(this, object : BasketCollectListener {
            override fun onCollectUpdated(matchId: String, state: Int) {
                // Updates the collect state in the in-memory manager and redraws; no request is
                // made.
                getListData()?.updateCollect(matchId, state)
                refreshMatchList()
            }
        })
        // 修改公司
        LiveEventBus.get<Any>("change_basket_index_company").observe(this@BasketScheduleListFragment) {
            // Delegates to the hook, so the base class does not reload when the company changes.
            onScheduleChanged()
        }
        // 回到前台且日期已变化时，重建日期数据
        val currentZero = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
        // Seeded here, so the first foreground event on the same day does nothing.
        lastDayCode = currentZero
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this@BasketScheduleListFragment) {
            val currentZero = DateUtils.toDateInt(Calendar.getInstance().timeInMillis)
            // On a new day the strip is rebuilt and the default day selected. This goes through
            // setSelectedDate and not onDaySelected, so no load starts here.
            if (it == GlobalAppState.FOREGROUND && lastDayCode != currentZero) {
                lastDayCode = currentZero
                initDateFilter()
                onScheduleChanged()
            }
        }
    }

    /**
     * 显示日期选择器
     */
    private fun showDatePicker() {
        // Without a selected day no dialog opens; otherwise the dialog starts on that day's year,
        // month and day.
        val current = selectedDate ?: return

        // 获取当前选中日期
        val currentTimestamp = current.timestamp

        // 解析当前日期
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimestamp
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based and is passed to the dialog as is; the callback's month is
        // treated the same way, hence the +1 when formatting.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 创建日期选择器对话框
        val dialog = MatchDatePickDialog(
            requireContext(),
            dayMode,
            object : DatePickCallback {
                override fun onDateSelected(dialog: Dialog, pickedYear: Int, pickedMonth: Int, pickedDay: Int) {
                    // 关闭对话框
                    if (isSafeState()) {
                        dialog.dismiss()
                    }

                    // 获取选择的日期（年月日）
                    val selectedYear = pickedYear
                    val selectedMonth = pickedMonth
                    val selectedDay = pickedDay

                    // 计算选择日期的时间戳
                    val selectedTimeMillis = DateUtils.toMillis(selectedYear, selectedMonth, selectedDay)
                    // This code is what the strip items' weekDay values are compared with.
                    val selectedDateInt = DateUtils.toDateInt(selectedTimeMillis)
                    // A picked month of 0 and day 5 give a date ending in -01-05.
                    val requestDate = String.format(
                        Locale.CHINA, "%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay
                    )

                    // 查找已有的日期项（按日期编码比较）
                    var foundExistingItem: MatchDayFilterPresenter? = null

                    // 从适配器中获取数据列表
                    val dataList = dateFilterAdapter?.getQueryList()
                    // Linear search of the strip for the same date code; entries that are not
                    // MatchDayFilterPresenter are skipped.
                    if (dataList != null) {
                        for (item in dataList) {
                            if (item is MatchDayFilterPresenter) {
                                if (item.weekDay == selectedDateInt) {
                                    foundExistingItem = item
                                    break
                                }
                            }
                        }
                    }

                    // A match selects the existing strip row. Otherwise a toast shows MM-dd and
                    // the weekday, and a temporary item with no listener, title or type is
                    // selected. It is not added to the adapter, so no strip row is highlighted.
                    if (foundExistingItem != null) {
                        // 找到已有的日期项，直接选择它
                        onDaySelected(foundExistingItem)
                    } else {
                        // 未找到已有的日期项，创建新的日期项
                        val tempCalendar = Calendar.getInstance()
                        // The time of day stays as now; only year, month and day matter for the
                        // weekday.
                        tempCalendar.set(Calendar.YEAR, selectedYear)
                        tempCalendar.set(Calendar.MONTH, selectedMonth)
                        tempCalendar.set(Calendar.DAY_OF_MONTH, selectedDay)

                        val weekDay = DateUtils.getChineseWeekday(tempCalendar)
                        val toastText = String.format(Locale.CHINA, "%02d-%02d(%s)", selectedMonth + 1, selectedDay, weekDay)

                        // 显示 Toast 提示
                        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()

                        // 创建新的日期项
                        val newFilterItem = MatchDayFilterPresenter(
                            selectedTimeMillis,
                            selectedDateInt,
                            requestDate,
                            null,
                            null,
                            null
                        )

                        onDaySelected(newFilterItem)
                    }
                }

                // Dismisses the dialog only while the fragment is in a safe state.
                override fun onDismiss(dialog: Dialog) {
                    if (isSafeState()) {
                        dialog.dismiss()
                    }
                }
            },
            year, month, day
        )

        // 显示对话框
        if (isSafeState()) {
            // The dialog is shown only while the fragment is in a safe state.
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the network calls registered for this fragment, then disposes the hint timer and
        // the composite.
        cancelRequests()
        DisposableHelper.dispose(hintTimer)
        DisposableHelper.dispose(requestDisposable)
    }

    /**
     * Overridable, so subclasses can keep their own stale flag.
     */
    protected open fun isNeedRefresh(): Boolean {
        return needRefresh
    }

    protected open fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /**
     * Acts as the plan-only toggle: updates presenter and field, then redraws. The cache in
     * preferences is not written here.
     */
    override fun onVisibleChanged(visible: Boolean) {
        filterPopView?.isArticleOnly = visible
        planChecked = visible
        refreshMatchList()
    }

    /**
     * Acts as the information-only toggle, with the same steps and also without writing the cache.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        filterPopView?.isInformationOnly = enabled
        informationChecked = enabled
        refreshMatchList()
    }

    /**
     * Redraws with whatever filterModel is currently stored.
     */
    override fun onFilterReset() {
        refreshMatchList()
    }

    /**
     * 获取日期选择器标题
     */
    open fun getDatePickTitle(): String = "赛程日期选择"

    /**
     * 创建"我的关注"列表请求
     */
    protected open fun createFollowIdsRequest(
        requestDate: String?
    ): BaseRequest {
        // The three request factories are protected open, so subclasses can change what
        // loadDataFor requests without touching the loading path.
        return BasketFollowScheduleRequest(requestDate)
    }

    /**
     * 创建指数列表请求
     */
    protected open fun createIndexRequest(requestDate: String?, bookId: String?): BaseRequest {
        return BasketOddsScheduleRequest(requestDate, bookId)
    }

    /**
     * Base schedule request with the requested date string and the page's sport id.
     */
    protected open fun createBasketListRequest(weekTime: String?): BaseRequest {
        return BasketScheduleRequest(weekTime, getSportId())
    }

    /**
     * Null before the first successful load, after a day change and after a failed load.
     */
    protected fun getListData(): BasketDataManager? {
        return listData
    }

    /**
     * Asks NetworkClient to cancel whatever it holds under this fragment; runs before each reload
     * and in onDestroy.
     */
    private fun cancelRequests() {
        NetworkClient.getInstance().cancel(this)
    }
}
