/*
 * Shows a live soccer match list with a row of line-filter tabs, one banner ad and a floating hint
 * that reports which filters are active. A refresh runs the full match data from
 * SoccerLiveStateManager and an ad request in parallel and pairs them with zipWith.
 * combineLoadResult builds a fresh SoccerMatchListManager and reuses or creates a
 * PopFilterPresenter; onLoadSucceeded then draws the tabs, list and ad on the main thread. The
 * fields lineFilter, tournamentFilter, filterPopPresenter and dataManager are shared by loading,
 * the filter screens, the event-bus observers and loadMatchItems, which reads them on every
 * redraw. Filter choices are stored in preferences under "match_page_cache" and
 * "float_filter_soccer_instant" and are read in initAfterCreate before the first refresh starts.
 */
package com.cynoria.modules.match.business.soccer.list.pages.instant

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.common.time.TimeUtil
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.modules.match.business.maintab.MatchPageCache
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchConditionFilterActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchPanFilterActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.TournamentIndex
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.filter.quickfilter.QuickLineFilterPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener
import com.cynoria.modules.match.business.soccer.list.pages.base.ASoccerListBasketPageFragment
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.manager.EleSoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.modules.match.business.soccer.manager.SoccerMatchCallbackAdapter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.router.contract.RouteAction
import com.cynoria.modules.router.contract.SoccerMatchListManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.network.client.NetworkClient
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.match_common_page_list_instant.*

class SoccerInstantListFragment : ASoccerListBasketPageFragment(), //
    MatchFilterSelectListener {
    // Preferences store holding the page cache and the float filter cache as JSON.
    private var preferences: PreferencesUtil = //
        MainSpManager.instance.getPreferences()
    // Set only by the login observer; onResume consumes it once and forces a reload.
    private var needRefresh = false
    // Set near the end of view setup in initAfterCreate, so onStateChanged does not write the
    // cache before the filters are restored.
    private var pageInitialized = false

    // Last app state received on the "app_state" bus; each new state is compared with it to detect
    // a return from background.
    private var appState: GlobalAppState = GlobalAppState.FOREGROUND
    // Seconds timestamp advanced on each delivered live match update; the foreground check reloads
    // when it is more than 60 s old.
    private var lastActiveTime: Long = TimeUtil.currentTimeSeconds()
    // Ticker that auto-hides the filter hint; disposed in onDestroy.
    private var hintTimer: Disposable? = null
    // Null until the first successful load and again after a failed one; most operations here
    // return early or do nothing while it is null.
    private var dataManager: SoccerMatchListManager? = null
    // Created on the first load and reused on later loads so that filter state survives a refresh;
    // cleared when a load fails.
    private var filterPopPresenter: PopFilterPresenter? = null
    // The in-flight load; it is disposed before a new load starts, so only one load runs at a
    // time.
    private var loadSubscription: Disposable? = null

    // True from loadData until success or failure; canOpenFilter refuses while it is set.
    private var loading = false
    // Guard raised while a filter screen is being opened; see canOpenFilter.
    private var filterOpening = false
    // Selected top line filter, restored from the cache or defaulted to the "all" filter.
    private var lineFilter: MatchFilterListModel? = null
    // Selected tournament names; validateTournamentFilter drops them when the server data is newer
    // than the cache.
    private var tournamentFilter: List<String>? = null
    // Server time saved with the cached filter; read only by validateTournamentFilter.
    private var cacheTime: Long? = null
    // Float filter flags read from the cache in initAfterCreate; they seed a newly created
    // PopFilterPresenter.
    private var informationFilter = false
    private var planFilter = false
    private var strongFilter = false

    // Holds the quick line-filter tabs shown in matchListLineFilterRv.
    private var filterAdapter: CommonSelfRefreshAdapter =
        CommonSelfRefreshAdapter()
    // Holds the match rows, or a single empty-state or error row.
    private var matchAdapter: CommonSelfRefreshAdapter =
        CommonSelfRefreshAdapter()
    // Holds at most one ad row.
    private var adAdapter: CommonSelfRefreshAdapter =
        CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int = R.layout.match_common_page_list_instant

    override fun getEventPageId(): String = "page_match_list_instant"

    override fun getEventPageName(): String = "比赛即时列表"

    // Releases both live state managers, drops any pending load, cancels network requests bound to
    // this fragment and stops the hint ticker.
    override fun onDestroy() {
        super.onDestroy()
        EleSoccerLiveStateManager.instance.release()
        SoccerLiveStateManager.instance.release()
        disposeLoadSubscription()
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(hintTimer)
    }

    override fun onResume() {
        super.onResume()
        putEventParam("sport_id", "1")
        putEventParam("type", "football")
        // The flag is cleared before reloading, so one login change causes one reload; the old
        // manager's timers are disposed first so they do not run beside the new manager.
        if (needRefresh) {
            needRefresh = false
            dataManager?.disposeTimers()
            forceRefresh()
        }
    }

    protected fun setNeedRefresh(needRefresh: Boolean) {
        // Only the login observer in this class sets this to true.
        this.needRefresh = needRefresh
    }

    // 让球盘口筛选
    override fun onRefresh() {
        // Opens the handicap filter screen by setting static fields on MatchPanFilterActivity
        // before start; filterOpening is raised only for the length of this synchronous call.
        if (!canOpenFilter()) return
        filterOpening = true
        MatchPanFilterActivity.popView = filterPopPresenter
        MatchPanFilterActivity.filterList = lineFilter
        val matchSetting = MatchSettingManager.instance.matchSetting
        // showPanType 0 selects the first-odds maps; any other value, or a missing setting,
        // selects the immediate maps.
        MatchPanFilterActivity.tournamentGroups = if ((matchSetting != null
                    && matchSetting.showPanType == 0)
        ) dataManager?.firstRangPanMaps
        else dataManager?.immediateRangPanMaps
        MatchPanFilterActivity.sortKey = "rang"
        MatchPanFilterActivity.start(context)
        filterOpening = false
    }

    // 大小球盘口筛选
    override fun onLoadStart() {
        // Same flow as onRefresh, but with the total-goals maps and the sort key "ball".
        if (!canOpenFilter()) return
        filterOpening = true
        MatchPanFilterActivity.popView = filterPopPresenter
        MatchPanFilterActivity.filterList = lineFilter
        val matchSetting = MatchSettingManager.instance.matchSetting
        MatchPanFilterActivity.tournamentGroups = if ((matchSetting != null
                    && matchSetting.showPanType == 0)
        ) dataManager?.firstBallPanMaps
        else dataManager?.immediateBallPanMaps
        MatchPanFilterActivity.sortKey = "ball"
        MatchPanFilterActivity.start(context)
        filterOpening = false
    }

    // 条件筛选
    override fun onReset() {
        // Opens the condition filter screen with the manager's condition match ids, the current
        // line filter and the presenter.
        if (!canOpenFilter()) return
        filterOpening = true
        MatchConditionFilterActivity.selectedConditions = dataManager?.conditionMatchIds
        MatchConditionFilterActivity.filterList = lineFilter
        MatchConditionFilterActivity.popFilterView = filterPopPresenter
        MatchConditionFilterActivity.start(context)
        filterOpening = false
    }

    // 筛选按钮
    override fun onViewBound(view: View) {
        if (!canOpenFilter()) return
        filterOpening = true
        // With no presenter yet (no successful load) the method returns here and leaves
        // filterOpening set, so the next canOpenFilter call only clears it and refuses.
        val presenter = filterPopPresenter ?: return
        val filterCallback = TournamentIndex(dataManager?.initialTournamentMap)
        // The main filter screen opens only when the tournament index has entries; before any data
        // is parsed nothing opens.
        if (filterCallback.hasTournaments()) {
            MatchFilterMainActivity.apply {
                this.filterCallback = filterCallback
                this.popView = presenter
                this.tournamentGroups = dataManager?.alphabetFilterTournamentsMap
                this.tournamentSets = dataManager?.filterTabMaps
                this.keyword = sportType
                this.filterList = lineFilter
                this.filterChanged = true
            }
            MatchFilterMainActivity.start(view.context)
        }
        filterOpening = false
    }

    // 状态改变
    override fun onStateChanged(z: Boolean, i: Int) {
        // Ignored until initAfterCreate has finished. When z is false, the sport, the line filter,
        // the tournament list as its toString text and the server time are merged into the stored
        // page cache, which is created if absent.
        if (!pageInitialized) return
        if (!z) {
            var cache = preferences.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
            if (cache == null) cache = MatchPageCache()
            cache.cacheSport = sportType
            cache.cacheLinearFilter = lineFilter
            cache.cacheTournamentFilter = tournamentFilter?.toString()
            cache.cacheTime = AppBaseInfoManager.instance.serverTime
            preferences.saveObjectAsJson("match_page_cache", cache)
        }
    }

    // 刷新列表
    fun refreshMatchList() {
        // Rebuilds the rows from the data already held and the current filter; no network request
        // is made.
        val showLists = loadMatchItems()
        showMatchList(showLists)
    }

    protected fun forceRefresh() {
        // Reloads through the refresh layout, whose listener calls loadData.
        onLoadStateChanged(true)
        smartRefreshLayout.autoRefresh()
    }

    // Empty hook; forceRefresh calls it before reloading.
    protected fun onLoadStateChanged(z: Boolean) {
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // 列表
        matchListRv.layoutManager = LinearLayoutManager(contentView.context)
        // The list, ad and tab views each get their own adapter; the tab view's layout manager is
        // set only later in renderQuickFilters.
        matchListRv.setDefault()
        matchListRv.adapter = matchAdapter

        // 广告
        var manager = LinearLayoutManager(context)
        instantAdRecycler.layoutManager = manager
        instantAdRecycler.setDefault()
        instantAdRecycler.adapter = adAdapter

        // 筛选
        matchListLineFilterRv.adapter = filterAdapter
        matchListLineFilterRv.setDefault()
        matchListLineFilterRv.addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.8f),
                ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )

        // Set before the cache is read and observers are registered, so any onStateChanged after
        // this point saves the cache.
        pageInitialized = true

        // 读取筛选缓存
        val topQuickFilterCache = preferences.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        var linearFilterCache = topQuickFilterCache
        if (linearFilterCache == null) {
            linearFilterCache = MatchPageCache()
            // 初始化默认筛选条件
            val defaultFilter = MatchFilterListModel()
            defaultFilter.name = "全部"
            defaultFilter.type = "all"
            lineFilter = defaultFilter
            linearFilterCache.cacheSport = "football"
            linearFilterCache.cacheLinearFilter = lineFilter
            linearFilterCache.cacheTime = null
            linearFilterCache.cacheTournamentFilter = null
            preferences.saveObjectAsJson("match_page_cache", linearFilterCache)
        } else {
            val cachedSport = linearFilterCache.cacheSport
            if (cachedSport == sportType) {
                // 运动类型相同，读取筛选缓存
                lineFilter = linearFilterCache.cacheLinearFilter
                tournamentFilter = linearFilterCache.getCacheTournament()
                cacheTime = linearFilterCache.cacheTime
            } else {
                // 运动类型不同，重置筛选缓存
                linearFilterCache.cacheSport = "football"
                val filtr = MatchFilterListModel()
                filtr.name = "全部"
                filtr.type = "all"
                lineFilter = filtr
                linearFilterCache.cacheLinearFilter = lineFilter
                linearFilterCache.cacheTime = null
                linearFilterCache.cacheTournamentFilter = null
                preferences.saveObjectAsJson("match_page_cache", linearFilterCache)
            }
        }

        // 上报当前筛选
        val reportMap = HashMap<String, String>()
        // Reports the active line filter name once per view creation, using "全部" when the filter
        // is null.
        val filterName = lineFilter?.name ?: "全部"
        reportMap["soccer_line_filter_name"] = filterName
        AnalyticsReporter.reportEvent("vzhan_soccer_line_filter", reportMap)

        // 读取浮动筛选缓存
        val floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_instant", FloatFilterCache::class.java)
        // Each flag is on only when its cached value is exactly 1.
        floatFilterCache?.let {
            informationFilter = it.cacheInformation == 1
            planFilter = it.cachePlan == 1
            strongFilter = it.cacheStrong == 1
        }

        smartRefreshLayout.setOnRefreshListener {
            // A pull starts loadData only when there is no manager or its disposables are null or
            // empty; otherwise the gesture ends at once without loading.
            if (dataManager == null || dataManager?.disposables == null || dataManager?.disposables?.isEmpty() == true) {
                loadData()
            } else {
                smartRefreshLayout.finishRefresh()
            }
        }

        // Observers are registered before the first autoRefresh, so events that arrive during the
        // initial load are handled.
        registerObservers()
        smartRefreshLayout.autoRefresh()
    }

    private fun registerObservers() {
        UserLoginManager.instance.bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(z: Boolean) {
                // A login change only marks the page; the reload happens at the next onResume.
                setNeedRefresh(true)
            }
        })
        LiveEventBus.get<Any>("change_soccer_list_display")
            .observe(this) {
                // Display setting changes only rebuild rows from data already held.
                refreshMatchList()
            }
        LiveEventBus.get<Any>("change_soccer_instant_display")
            .observe(this) {
                refreshMatchList()
            }
        LiveEventBus.get("app_state", GlobalAppState::class.java).observe(this) { state ->
            when (state) {
                GlobalAppState.FOREGROUND -> {
                    // Reloads only after a background-to-foreground switch with more than 60 s
                    // since the last live update. Example: lastActiveTime 1000 and now 1061 gives
                    // 61 > 60 and a reload; now 1050 does not. Polling resumes on every foreground
                    // and stops on background.
                    if (this@SoccerInstantListFragment.appState === GlobalAppState.BACKGROUND && TimeUtil.currentTimeSeconds() - this@SoccerInstantListFragment.lastActiveTime > 60L) {
                        dataManager?.disposeTimers()
                        smartRefreshLayout.autoRefresh()
                    }
                    SoccerLiveStateManager.instance.startPolling()
                }

                GlobalAppState.BACKGROUND -> SoccerLiveStateManager.instance.stopPolling()

                else -> {}
            }
            // Stored after the switch so the check above compares against the previous state.
            this@SoccerInstantListFragment.appState = state
        }
        LiveEventBus.get<Any>("change_soccer_list_display_pan_model")
            .observe(this) {
                // Switching between first and immediate odds reloads the pan maps into the
                // presenter with the same showPanType rule as onRefresh, then redraws; nothing
                // happens before the first load.
                val manager = dataManager ?: return@observe
                val initModel = MatchSettingManager.instance.matchSetting
                val useFirst = initModel != null && initModel.showPanType == 0
                if (filterPopPresenter != null) {
                    val rangMap = if (useFirst) manager.firstRangPanMaps
                    else manager.immediateRangPanMaps
                    val ballMap = if (useFirst) manager.firstBallPanMaps
                    else manager.immediateBallPanMaps
                    filterPopPresenter?.initFloatMaps(rangMap, ballMap, lineFilter?.name)
                }
                refreshMatchList()
            }
        LiveEventBus.get<Any>("note_save_success")
            .observe(this) {
                // Every row whose match id equals the saved note's id gets the new note text and
                // redraws only itself.
                if (it !is NoteInputDialogModel) return@observe
                val dataList = matchAdapter.dataList
                if (dataList == null) return@observe
                for (any in dataList) {
                    if (any is MatchSoccerItemPresenter && any.getItemData()?.matchId == it.matchId) {
                        any.getItemData()?.noteString = it.noteText
                        any.refreshSelf()
                    }
                }
            }
        LiveEventBus.get<Any>("change_soccer_index_company")
            .observe(this) {
                // Reloads only once data has been loaded at least once.
                if (dataManager == null) return@observe
                smartRefreshLayout.autoRefresh()
            }
        MatchSoccerCollectManager.instance
            .addListener(this, object : SoccerCollectListener {
                override fun onCollectChanged(id: String, state: Int) {
                    // Updates the collect state in the manager and redraws; when state is 1 and
                    // the host is a BaseActivity with isSafeState true, the notification dialog is
                    // shown if the manager returns one.
                    dataManager?.setCollectState(id, state)
                    refreshMatchList()
                    if (state == 1 && activity is BaseActivity) {
                        val baseActivity = activity as BaseActivity
                        if (baseActivity.isSafeState) {
                            val dialog = NotificationDialogManager.tryShowNotificationDialog(baseActivity)
                            dialog?.show()
                        }
                    }
                }
            })
        // Gives the live manager the initial line filter; onFilterSelected keeps it in step
        // afterwards.
        SoccerLiveStateManager.instance.filterModel = lineFilter
        SoccerLiveStateManager.instance.addCallback(this, object : SoccerMatchCallbackAdapter() {
            override fun onMatchesChanged(list: List<MatchSoccerModel>?, goalChangeList: List<SoccerGoalPushTask>) {
                // 电竞足球不在此处理实时更新
                if (sportType == "ele_football") return
                // Updates are dropped while the fragment is in an unsafe state or detached from
                // its context.
                if (this@SoccerInstantListFragment.isUnSafeState) return
                if (this@SoccerInstantListFragment.context == null) return
                this@SoccerInstantListFragment.refreshMatches(list)
                // Each goal change goes to the row found by match id in itemPresenters; a null or
                // blank id, or an id with no row, is skipped.
                val itemPresenters = dataManager?.itemPresenters
                if (itemPresenters != null && itemPresenters.isNotEmpty()) {
                    for (changeModel in goalChangeList) {
                        val matchId = changeModel.newModel?.matchId
                        val presenter = if (matchId != null && matchId.isNotBlank()) {
                            itemPresenters[matchId]
                        } else {
                            null
                        }
                        if (presenter != null) {
                            presenter.updateGoal(changeModel)
                            presenter.refreshSelf()
                        }
                    }
                }
                // Only delivered updates advance lastActiveTime, which the foreground check relies
                // on.
                lastActiveTime = TimeUtil.currentTimeSeconds()
            }

            override fun onIndexMapLoaded(indexModelMap: Map<String, List<MatchListIndexModel>>) {
                // The odds map is applied to the current manager, if any.
                dataManager?.applyOddsMap(indexModelMap)
            }
        })
    }

    // 刷新
    private fun refreshMatches(matchModels: List<MatchSoccerModel>?) {
        // Hands the live models to the current manager; does nothing before the first load.
        val manager = dataManager ?: return
        manager.updatePresenters(matchModels)
    }

    override fun onFilterSelected(filter: MatchFilterListModel?, tournamentNames: List<String>?) {
        // A null selection is ignored. Otherwise the line filter, tournaments and live polling
        // filter are updated and the tabs rebuilt; the match list itself is not rebuilt here.
        if (filter == null) return
        // 初始化顶部筛选条件
        lineFilter = filter
        // 初始化联赛条件
        tournamentFilter = tournamentNames
        // 初始化实时查询条件
        SoccerLiveStateManager.instance.filterModel = filter
        filterAdapter.setDataList(filterPopPresenter?.buildTabs())
    }

    // 资讯过滤
    override fun onVisibleChanged(z: Boolean) {
        // Each of these three toggles sets one presenter flag and rebuilds the list; the flag is
        // not written to the float cache here.
        filterPopPresenter?.isInformationOnly = z
        onFilterChanged()
    }

    // 强队落后过滤
    override fun onExpandChanged(z: Boolean) {
        filterPopPresenter?.isStrongOnly = z
        onFilterChanged()
    }

    // 方案过滤
    override fun onEnabledChanged(z: Boolean) {
        filterPopPresenter?.isArticleOnly = z
        onFilterChanged()
    }

    override fun onFilterChanged() {
        // Rebuilds from data already held; no network request.
        showMatchList(loadMatchItems())
    }

    // 加载列表数据
    private fun loadData() {
        // loading is set first so filter screens stay closed during the request. Both sources run
        // on io threads and zipWith pairs their single results; if either one errors, onLoadFailed
        // runs instead.
        this.loading = true
        disposeLoadSubscription()
        this.loadSubscription = SoccerLiveStateManager.instance.loadAllData()
            .zipWith(
                createAdsSource()
            ) { triple, holder ->
                combineLoadResult(triple, holder)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result -> onLoadSucceeded(result) },
                { throwable -> onLoadFailed(throwable) }
            )
    }

    private fun createAdsSource(): Observable<Holder<List<CommonAdsResp>?>> {
        // Wraps the blocking ad call in the stream so it runs on an io thread.
        return Observable.just("")
            .map { input -> fetchAds(input) }
            .subscribeOn(Schedulers.io())
    }

    // 加载列表数据
    private fun combineLoadResult(
        triple: Triple<MatchSoccerListResponse?, List<String>?, Map<String, List<MatchListIndexModel>>?>,
        holder: Holder<List<CommonAdsResp>?>
    ): Holder<List<CommonAdsResp>?> {
        // 初始化顶部筛选条件
        var presenter = filterPopPresenter
        // An existing presenter is reused so the line filter and flags survive; a new one is
        // seeded with the cached float flags.
        if (presenter == null) {
            presenter = PopFilterPresenter(this, sportType)
            presenter.isInformationOnly = informationFilter
            presenter.isArticleOnly = planFilter
            presenter.isStrongOnly = strongFilter
        }
        // 清除之前的管理器
        dataManager?.let { manager ->
            manager.disposeTimers()
            // The old manager's timers are stopped and the field cleared before parsing, so
            // dataManager reads as null until the new manager is assigned below.
            dataManager = null
        }
        // 解析数据
        val soccerListManager = SoccerMatchListManager(sportType, presenter, object : RouteAction {
            override fun execute() {
                // This callback sorts whatever manager is current when it runs, then redraws.
                dataManager?.sortPresenters()
                refreshMatchList()
            }
        })
        // The response, the string list and the index map from the loaded triple are handed to the
        // new manager for parsing.
        soccerListManager.parseResponse(
            triple.first,
            triple.second,
            triple.third,
            false, null, null, null,
            true
        )
        // 更新数据
        SoccerLiveStateManager.instance.setInstantMatches(soccerListManager.matchModels)
        // 初始化顶部 TAB
        val allTabs = soccerListManager.filterTabMaps
        // The tournament list goes through validateTournamentFilter, which may also clear the
        // field.
        presenter.initTabs(allTabs, lineFilter?.name, validateTournamentFilter(tournamentFilter, triple.first?.switchTime))
        val initModel = MatchSettingManager.instance.matchSetting
        if (initModel != null && initModel.showPanType == 0) {
            presenter.initFloatMaps(
                soccerListManager.firstRangPanMaps,
                soccerListManager.firstBallPanMaps,
                lineFilter?.name
            )
        } else {
            presenter.initFloatMaps(
                soccerListManager.immediateRangPanMaps,
                soccerListManager.immediateBallPanMaps,
                lineFilter?.name
            )
        }
        // 刷新列表
        soccerListManager.refreshMatchLists()
        // Both fields are set only after parsing, tab and map setup and list building have
        // finished.
        this.filterPopPresenter = presenter
        this.dataManager = soccerListManager
        // Only the ads travel through the zip result; the match data reaches the UI through the
        // fields set above.
        return Holder(holder.value)
    }

    private fun disposeLoadSubscription() {
        // Also called when no load is active; the field is reset so the next call sees none.
        loadSubscription?.dispose()
        loadSubscription = null
    }

    // 加载广告
    private fun fetchAds(input: String): Holder<List<CommonAdsResp>?> {
        // A null or unsuccessful response yields a Holder wrapping null rather than an error, so a
        // missing ad does not fail the combined load.
        val response = NetworkClient.getInstance().execute(BannerListRequest("70"), BannerListRequest.getResponseType())
        var list: List<CommonAdsResp>? = null
        if (response != null && response.isSucceed) {
            list = response.get() as List<CommonAdsResp>?
        }
        return Holder<List<CommonAdsResp>?>(list)
    }

    // 加载完成
    private fun onLoadSucceeded(result: Holder<List<CommonAdsResp>?>) {
        if (this.isUnSafeState) return
        // Tabs are built with the current line filter; only the first ad is shown, and an empty or
        // null list clears the ad row.
        renderQuickFilters(filterPopPresenter?.buildTabs(lineFilter))
        // 显示广告
        val ads = result.value
        val ad = ads?.let {
            if (ads.isEmpty()) null else ads[0]
        }
        showAdItem(ad)
        this.loading = false
        smartRefreshLayout?.finishRefresh()
    }

    // 加载数据失败
    private fun onLoadFailed(throwable: Throwable?) {
        if (this.isUnSafeState) return
        // Passing null drops the presenter and manager and shows a retry row.
        renderQuickFilters(null)
        this.loading = false
        smartRefreshLayout?.finishRefresh()
    }

    // 全局头部筛选显示
    private fun renderQuickFilters(list: List<QuickLineFilterPresenter>?) {
        if (list != null) {
            // When no line filter is set yet, the presenter's current filter is adopted. The span
            // count equals the tab count, so all tabs share one row; for example 4 tabs give 4
            // columns.
            if (lineFilter == null) lineFilter = filterPopPresenter?.getCurrentFilter()
            matchListLineFilterRv.layoutManager = GridLayoutManager(context, list.size)
            filterAdapter.setDataList(list)
            // 加载完成显示列表数据
            showMatchList(loadMatchItems())
        } else {
            // The next load then creates a new presenter seeded from the cached float flags.
            filterPopPresenter = null
            dataManager = null
            showErrorState()
        }
    }

    // 重置浮动筛选条件
    private fun resetFloatFilters() {
        // Clears the three flags in the presenter and in the stored float cache, refreshes the
        // presenter for the current line filter, updates the page cache and redraws.
        filterPopPresenter?.isInformationOnly = false
        filterPopPresenter?.isArticleOnly = false
        filterPopPresenter?.isStrongOnly = false
        val floatFilterCache = preferences.getObjectFromJson("float_filter_soccer_instant", FloatFilterCache::class.java)
            ?: FloatFilterCache()
        floatFilterCache.cacheInformation = 0
        floatFilterCache.cachePlan = 0
        floatFilterCache.cacheStrong = 0
        preferences.saveObjectAsJson("float_filter_soccer_instant", floatFilterCache)
        filterPopPresenter?.refreshFilters(lineFilter?.name)
        val linearFilterCache = preferences.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        if (linearFilterCache != null) {
            // The cached sport is written as "football" before the comparison, so the stored
            // tournament list is cleared only when sportType is "football".
            linearFilterCache.cacheSport = "football"
        }
        if (linearFilterCache?.cacheSport == sportType) {
            linearFilterCache.cacheTournamentFilter = null
        }
        preferences.saveObjectAsJson("match_page_cache", linearFilterCache)
        refreshMatchList()
    }

    // 渲染筛选提示UI
    private fun renderFilterHint(totalMatchCount: Int) {
        // Returns when the hint layout view is not available.
        if (floatTitleLayout == null) return
        // The hint is hidden only when no float flag or condition is active and the presenter
        // reports enough matches for the line filter; in every other case it is shown.
        if (filterPopPresenter?.isInformationOnly != true
            && filterPopPresenter?.isArticleOnly != true
            && filterPopPresenter?.isStrongOnly != true
            && filterPopPresenter?.hasConditions() != true
            && filterPopPresenter?.hasEnoughMatches(totalMatchCount, lineFilter) == true
        ) {
            floatTitleLayout.visibility = View.GONE
            return
        }
        val matchSetting = MatchSettingManager.instance.matchSetting
        // When displayFilterType is 1 the close button is hidden and the hint hides itself;
        // otherwise the user closes it.
        val closeEnabled = matchSetting != null && matchSetting.displayFilterType == 1
        floatFilterHintClose.setIntervalClickListener {
            floatTitleLayout?.visibility = View.GONE
        }
        floatFilterHintClose.visibility = if (closeEnabled) View.GONE else View.VISIBLE

        floatFilterHintBack.setIntervalClickListener {
            // The back action resets all float filters, which also redraws the list, and hides the
            // hint.
            resetFloatFilters()
            floatTitleLayout?.visibility = View.GONE
        }

        if (filterPopPresenter?.hasConditions() == true) {
            floatFilterHintText.text = "在此条件下该队的出现次数及赛果统计"
        } else {
            val filterName = lineFilter?.name ?: "全部"
            val infoOnly = filterPopPresenter?.isInformationOnly == true
            val articleOnly = filterPopPresenter?.isArticleOnly == true
            val strongOnly = filterPopPresenter?.isStrongOnly == true
            // Each combination of the three flags has its own wording with the count; when none
            // apply, for example all flags off with only a tournament or line filter active, the
            // generic tournament wording is used.
            val conditionText: String = if (infoOnly && articleOnly && strongOnly) {
                "已筛选强队落后有情报和方案的比赛" + totalMatchCount + "场"
            } else if (infoOnly && !articleOnly && !strongOnly) {
                "已筛选有情报的比赛" + totalMatchCount + "场"
            } else if (!infoOnly && articleOnly && !strongOnly) {
                "已筛选有方案的比赛" + totalMatchCount + "场"
            } else if (!infoOnly && !articleOnly && strongOnly) {
                "已筛选强队落后的比赛" + totalMatchCount + "场"
            } else if (infoOnly && articleOnly && !strongOnly) {
                "已筛选有情报和方案的比赛" + totalMatchCount + "场"
            } else if (infoOnly && !articleOnly && strongOnly) {
                "已筛选强队落后有情报的比赛" + totalMatchCount + "场"
            } else if (!infoOnly && articleOnly && strongOnly) {
                "已筛选强队落后有方案的比赛" + totalMatchCount + "场"
            } else {
                "已按您所选赛事选出" + totalMatchCount + "场比赛"
            }
            floatFilterHintText.text = "在\"$filterName\"中，$conditionText"
        }
        if (closeEnabled) {
            // 提示显示 3 秒后自动隐藏
            hintTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(4L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick ->
                    if (3 == tick.toInt()) {
                        // Ticks arrive at 0, 1, 2 and 3 seconds; tick 3 hides the layout and
                        // take(4) then completes the stream.
                        floatTitleLayout?.visibility = View.GONE
                    }
                }
        }
        // Shown last so the text and buttons are set before it appears.
        floatTitleLayout.visibility = View.VISIBLE
    }

    // 加载列表项
    private fun loadMatchItems(): List<Any?>? {
        // With no manager the items default to an empty list. An empty result sets the hint count
        // to 0 and clears the live manager's item list; otherwise the live manager receives the
        // shown list.
        val currentFilter = filterPopPresenter?.getCurrentFilter()
        val matchSetting = MatchSettingManager.instance.matchSetting
        val display = dataManager?.getFilteredItems(
            currentFilter, matchSetting?.isDisplayInstantNote
        )
        var showList: List<Any?>? = null
        showList = if (display != null) {
            display
        } else {
            ArrayList()
        }
        if (showList == null || showList.isEmpty()) {
            val list = ArrayList<Any?>()
            renderFilterHint(0)
            // 更新实时查询
            SoccerLiveStateManager.instance.listItems = null
            return list
        } else {
            SoccerLiveStateManager.instance.listItems = showList
        }
        renderFilterHint(showList.size)
        return showList
    }

    // 显示列表
    private fun showMatchList(list: List<Any?>?) {
        // Null or empty input shows one empty-state row instead of an empty list.
        if (isUnSafeState) return
        if (list == null || list.isEmpty()) {
            showEmptyState()
        } else {
            matchAdapter.setDataList(list)
        }
    }

    private fun showAdItem(adModel: CommonAdsResp?) {
        // Null clears the ad row; otherwise one full-width ad row is shown whose click is tracked
        // with the ad's url, content and id.
        if (adModel == null) {
            adAdapter.clearDataList()
        } else {
            adAdapter.setDataList(
                Collections.singletonList(
                    ScreenWidthAdPresenter(adModel) {
                        // 广告事件跟踪
                        MetaAdTracker.trackAdClick(
                            "足球比赛列表-即时广告位",
                            adModel.url, adModel.content, adModel.id
                        )
                    }
                )
            )
        }
    }

    private fun canOpenFilter(): Boolean {
        // Refuses while loading. If filterOpening is still set, this call clears it and refuses,
        // so the following call can succeed.
        if (loading) {
            return false
        }
        if (!filterOpening) {
            return true
        }
        filterOpening = false
        return false
    }

    private fun validateTournamentFilter(
        tournamentNames: List<String>?,
        responseTime: Long?
    ): List<String>? {
        // Keeps the tournament names only when the response switchTime is not later than
        // cacheTime, with missing times taken as now. Example: cacheTime 1000 and switchTime 900
        // keep the list; switchTime 1100 drops it. The result also overwrites tournamentFilter.
        val now = TimeUtil.currentTimeSeconds()
        val cacheTime = this.cacheTime ?: now
        val requestTime = responseTime ?: now
        val validNames = tournamentNames?.takeIf { requestTime <= cacheTime } ?: null
        this.tournamentFilter = validNames
        return validNames
    }

    private fun showEmptyState() {
        // Replaces all rows with a single empty-message row.
        matchAdapter.setDataList(
            Collections.singletonList(
                EmptyStateFactory.createWithMessage(
                    true, "暂无比赛内容～"
                )
            )
        )
    }

    private fun showErrorState() {
        // A single row whose button starts a new refresh, and so a new load.
        matchAdapter.setDataList(
            Collections.singletonList(
                EmptyStateFactory.createButton(true
                ) { smartRefreshLayout.autoRefresh() }
            )
        )
    }
}
