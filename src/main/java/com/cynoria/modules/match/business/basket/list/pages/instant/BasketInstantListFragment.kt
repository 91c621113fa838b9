/*
 * Shows the instant basketball match list with a row of filter tabs, an optional single ad row and
 * a floating hint that sums up the active filter. Loading starts from the pull-to-refresh
 * listener. loadData fetches the match list and the ads off the main thread, buildFilterResult
 * turns the response into a PopFilterPresenter plus a fresh BasketDataManager, and
 * applyFilterResult stores both and renders the list. Later rebuilds, such as collect changes,
 * flag toggles and display changes, go through refreshList, which reuses the stored data manager
 * without a new request. Filter state persists through PreferencesUtil under two JSON keys:
 * initAfterCreate reads them, and onStateChanged and resetFilterCache write them back.
 */
package com.cynoria.modules.match.business.basket.list.pages.instant

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalAppState
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridItemColorDecoration
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.setDefaultWithOutAnims
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.businesscommon.ads.BannerListRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.ads.ScreenWidthAdPresenter
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.input.NoteInputDialogModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.match.business.basket.collect.BasketCollectListener
import com.cynoria.modules.match.business.basket.collect.MatchBasketCollectManager
import com.cynoria.modules.match.business.basket.list.manager.AbstractIndexListCallback
import com.cynoria.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.cynoria.modules.match.business.basket.list.manager.EleBasketLiveStateManager
import com.cynoria.modules.match.business.basket.list.pages.base.ABasketListBasketPageFragment
import com.cynoria.modules.match.business.basket.list.vhs.MatchBasketItemPresenter
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.modules.match.business.maintab.FloatFilterCache
import com.cynoria.modules.match.business.maintab.MatchPageCache
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.MatchFilterMainActivity
import com.cynoria.modules.match.business.matchcommon.filter.filterPage.TournamentIndex
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterSelectListener
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.router.contract.RouteAction
import com.cynoria.modules.match.basket.list.presenter.BasketDataManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit

class BasketInstantListFragment : ABasketListBasketPageFragment(), MatchFilterSelectListener {
    /**
     * Re-entry flag for onViewBound. It is set while the filter page is being opened and cleared
     * at the end, and a call that finds it already set only clears it and returns.
     */
    private var clickGuard = false
    /**
     * Subscription of the auto-hide countdown started by renderFilterHint; it is disposed in
     * onDestroy.
     */
    private var hintTimer: Disposable? = null
    /**
     * Set at the end of initAfterCreate. onStateChanged ignores calls until then, so it never
     * saves filter state before the cached state has been read.
     */
    private var initialized = false
    private var filterPresenter: PopFilterPresenter? = null

    /**
     * Currently selected tab filter. It is restored from the page cache, kept across reloads and
     * passed to buildDisplayList on every render.
     */
    private var filterModel: MatchFilterListModel? = null

    /**
     * Selected tournaments. filterTournamentsByTime drops them when the response reports a newer
     * switch time than cacheTime.
     */
    private var tournamentFilter: List<String>? = null
    /**
     * Information-only and plan-only flags read from the float filter cache. They are applied only
     * to a newly created PopFilterPresenter.
     */
    private var hasInfoFilter = false
    private var hasPlanFilter = false
    /**
     * Seconds timestamp saved with the page cache. It is compared against the response switch time
     * to decide whether the tournament selection is stale.
     */
    private var cacheTime: Long? = null

    /**
     * Replaced by a new instance on every successful load and set to null on a failed one. The
     * null checks across the class therefore cover the time before the first load finishes.
     */
    private var basketDataManager: BasketDataManager? = null

    /**
     * One-shot flag, set on login changes and consumed in onResume.
     */
    private var needsRefresh = false
    /**
     * Holds the list and ad subscriptions of the latest loadData, so cancelRequests can drop both
     * together.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * True from the start of loadData until its result or error arrives. While it is true,
     * onViewBound does not open the filter page.
     */
    private var loading = false

    /**
     * Adapter for the filter tab row; initAfterCreate replaces it with a new instance before
     * attaching it.
     */
    private var filterAdapter = CommonSelfRefreshAdapter()
    private var prefs: PreferencesUtil = MainSpManager.instance.preferences()
    /**
     * Main match list adapter, followed by the adapter for the single ad row.
     */
    private var listAdapter = CommonSelfRefreshAdapter()
    private var adAdapter = CommonSelfRefreshAdapter()

    override fun getLayoutId(): Int {
        return R.layout.match_common_page_list_instant
    }

    /**
     * Sets up the three RecyclerViews and restores the cached filter state. It then wires
     * pull-to-refresh, starts the first load through stopRefresh and registers the observers last.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ArenaRecyclerView>(R.id.matchListRv).layoutManager = LinearLayoutManager(contentView.context)
        requireView().findViewById<RecyclerView>(R.id.matchListRv).setDefaultWithOutAnims()
        requireView().findViewById<ArenaRecyclerView>(R.id.matchListRv).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(4f),
                false,
                ColorUtils.getColorInt(R.color.c_F7F7F8),
                0,
                0,
                true,
            )
        )
        requireView().findViewById<ArenaRecyclerView>(R.id.matchListRv).adapter = listAdapter

        filterAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv).adapter = filterAdapter
        requireView().findViewById<RecyclerView>(R.id.matchListLineFilterRv).setDefault()

        requireView().findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv).addItemDecoration(
            RvGridItemColorDecoration(
                DpiUtil.dp2px(0.8f), ColorUtils.getColorInt(R.color.c_EEEEEE),
                DpiUtil.dp2px(6f)
            )
        )

        requireView().findViewById<ArenaRecyclerView>(R.id.instantAdRecycler).adapter = adAdapter
        requireView().findViewById<RecyclerView>(R.id.instantAdRecycler).setDefault()
        requireView().findViewById<ArenaRecyclerView>(R.id.instantAdRecycler).layoutManager = LinearLayoutManager(context)

        initialized = true
        // A missing cache yields a fresh MatchPageCache, so the sport comparison below still runs.
        val mpc = prefs.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
            ?: MatchPageCache()
        // The cached tab, tournaments and time are reused only when they were saved for the
        // current sport type.
        if (mpc.cacheSport == getSportType()) {
            filterModel = mpc.cacheLinearFilter
            tournamentFilter = mpc.getCacheTournament()
            cacheTime = mpc.cacheTime
        } else if (mpc.cacheSport != getSportType()) {
            mpc.let {
                it.cacheSport = "basketball"
                val all = MatchFilterListModel()
                all.name = "全部"
                all.type = "all"
                filterModel = all
                tournamentFilter = null
                cacheTime = null
                it.cacheLinearFilter = all
                it.cacheTournamentFilter = null
                it.cacheTime = null
                prefs.saveObjectAsJson("match_page_cache", it)
            }
        }
        // The float flags are stored as integers: only a value of 1 turns a flag on, and a missing
        // cache leaves both flags false.
        val savedFilter = prefs.getObjectFromJson(
            "float_filter_basket_instant",
            FloatFilterCache::class.java
        )
        if (savedFilter != null) {
            hasInfoFilter = savedFilter.cacheInformation == 1
            hasPlanFilter = savedFilter.cachePlan == 1
        }
        // No load is started while the data manager still has matches waiting on their expiry timers.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            val ready = basketDataManager?.expiryTimers
            if (!ready.isNullOrEmpty()) {
                // Ends the pull animation at once, so the indicator does not stay on screen with
                // no request behind it.
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                return@setOnRefreshListener
            }
            loadData()
        }
        // stopRefresh calls autoRefresh, which runs the listener above and so starts the first
        // loadData.
        stopRefresh()
        registerObservers()
    }

    /**
     * The LiveEventBus observers are bound to this fragment's lifecycle, and the other bindings
     * also take the fragment as owner. Each handler either flags a later reload, patches the data
     * manager or rebuilds the list from data already held.
     */
    private fun registerObservers() {
        UserLoginManager.instance.bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                // Only flags the reload; onResume performs it the next time the fragment resumes.
                setNeedsRefresh(true)
            }
        })

        // Events of any other type are ignored. A saved note updates every row with that match id
        // and redraws only those rows, not the whole list.
        LiveEventBus.get<Any>("note_save_success").observe(this, Observer {
            if (it == null) return@Observer
            if (it !is NoteInputDialogModel) return@Observer
            for (item in listAdapter.getDataList()) {
                if (item is MatchBasketItemPresenter &&
                    item.itemData?.matchId == it.matchId
                ) {
                    item.itemData?.noteString = it.noteText
                    item.refreshSelf()
                }
            }
        })
        LiveEventBus.get<Any>("change_basket_list_display").observe(this, Observer {
            refreshList()
        })

        MatchBasketCollectManager.instance.bindListener(this, object : BasketCollectListener {
            override fun onCollectChanged(matchId: String, collectState: Int) {
                // The collect state goes into the data manager first, so refreshList renders the
                // new state.
                basketDataManager?.updateCollect(matchId, collectState)
                refreshList()
                // A state of 1 may offer the notification dialog, but only when the host is a
                // BaseActivity in a safe state. If the dialog manager returns null, nothing is
                // shown.
                if (collectState == 1) {
                    val actv = activity as? BaseActivity
                    if (actv?.isSafeState() == true) {
                        NotificationDialogManager.tryShowNotificationDialog(actv)?.show()
                    }
                }
            }
        })
        // Live-state polling runs only while the app is in the foreground; any other state leaves
        // polling as it is.
        LiveEventBus.get("app_state", GlobalAppState::class.java)
            .observe(this, Observer { state ->
                when (state) {
                    GlobalAppState.FOREGROUND -> {
                        BasketLiveStateManager.instance.startPolling()
                    }

                    GlobalAppState.BACKGROUND -> {
                        BasketLiveStateManager.instance.stopPolling()
                    }

                    else -> {}
                }
            })
        BasketLiveStateManager.instance.bindListener(this,
            object : AbstractIndexListCallback() {
                override fun onMatchListChanged(list: List<MatchBasketModel>?) {
                    // Pushed match lists are ignored while this page's sport type is
                    // ele_basketball.
                    if (getSportType() == "ele_basketball") return
                    updateBasketList(list)
                }

                override fun onIndexChanged(indexMap: Map<String, List<MatchListIndexModel>>) {
                    // Index updates only reach the data manager; the list is not rebuilt here.
                    basketDataManager?.updateIndex(indexMap)
                }
            })
        // Changing the index company reloads everything through autoRefresh and the refresh
        // listener.
        LiveEventBus.get<Any>("change_basket_index_company").observe(this, Observer {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        })
    }

    /**
     * Releases both live-state managers, drops pending list and ad requests along with network
     * calls tagged with this fragment, and stops the hint countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        EleBasketLiveStateManager.instance.release()
        BasketLiveStateManager.instance.release()
        cancelRequests()
        DisposableHelper.dispose(hintTimer)
    }

    /**
     * Decides whether the saved tournament selection is still valid and stores the outcome in
     * tournamentFilter as a side effect. A missing cacheTime or switchTime counts as now. Example:
     * with cacheTime 1000 and switchTime 1200, 1200 > 1000, so the selection is cleared and null
     * is returned. With both null, now > now is false and the tournaments are kept.
     */
    private fun filterTournamentsByTime(tournaments: List<String>?, switchTime: Long?): List<String>? {
        val now = DateUtils.currentTimeSeconds()
        val lastSwitch = cacheTime ?: now
        if ((switchTime ?: now) > lastSwitch) {
            tournamentFilter = null
            return null
        }
        tournamentFilter = tournaments
        return tournaments
    }

    /**
     * Does nothing before the first successful load, since there is no data manager to receive the
     * list.
     */
    private fun updateBasketList(list: List<MatchBasketModel>?) {
        val bdm = basketDataManager ?: return
        bdm.applyList(list)
    }

    /**
     * Runs inside the map of loadData, before observeOn, so it works off the main thread. An
     * existing presenter is reused to keep its state. A new BasketDataManager is built every time
     * from the response, the followed match ids and the third element, and finish is called after
     * the tabs are set up.
     */
    private fun buildFilterResult(e: Triple<MatchBasketListResponse?, MatchFollowIdsResponse?, Map<*, *>?>): Pair<PopFilterPresenter, BasketDataManager> {
        val existing = filterPresenter
        val presenter = existing ?: PopFilterPresenter(this, getSportType())
        if (existing == null) {
            presenter.setInformationOnly(hasInfoFilter)
            presenter.setArticleOnly(hasPlanFilter)
        }
        // The route action reloads and rebuilds through the basketDataManager field, so it acts on
        // whichever manager is current when it runs.
        val bdm = BasketDataManager(presenter, null, object : RouteAction {
            override fun execute() {
                basketDataManager?.refresh()
                refreshList()
            }
        })
        bdm.prepare(e.first, e.second?.matchIds, e.third, false, isInstant = true)
        presenter.setTournamentMap(bdm.getMatchTournaments())
        val allTournaments = bdm.getTournamentSets()
        val selectedFilters = filterModel?.name
        val preFilter = tournamentFilter
        val rawFilters = preFilter
        // filterTournamentsByTime runs here, so a stale tournament selection is dropped before the
        // tabs receive it.
        presenter.initTabs(allTournaments, selectedFilters, filterTournamentsByTime(rawFilters, e.first?.switchTime))
        bdm.finish()
        return Pair(presenter, bdm)
    }

    // The hint timer emits four ticks; the hint is hidden on the last one.
    private fun onHintTick(c: Long) {
        // Ticks run from 0 to 3 at one-second steps, starting at once, so the hint disappears
        // about three seconds after it is shown.
        if (c.toInt() == 3) {
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
    }

    /**
     * Both flag toggles update the presenter and rebuild from held data without a new request.
     */
    override fun onEnabledChanged(visible: Boolean) {
        filterPresenter?.setInformationOnly(visible)
        refreshList()
    }

    override fun onVisibleChanged(on: Boolean) {
        filterPresenter?.setArticleOnly(on)
        refreshList()
    }

    /**
     * A null result, sent by onLoadError, clears the presenter and data manager and shows the
     * retry view. Otherwise the tab grid gets one column per tab, so all tabs share one row. An
     * earlier filter selection is kept when present, and the list is built with the instant-note
     * display setting.
     */
    private fun applyFilterResult(result: Pair<PopFilterPresenter, BasketDataManager>?) {
        val presenter = result?.first
        val holder = result?.second
        if (presenter == null || holder == null) {
            filterPresenter = null
            basketDataManager = null
            showErrorResult()
            return
        }
        val tabs = presenter.buildTabs(filterModel)
        requireView().findViewById<ArenaRecyclerView>(R.id.matchListLineFilterRv)
            .setLayoutManager(GridLayoutManager(context, tabs.size))
        filterAdapter.setDataList(tabs)
        filterModel = filterModel ?: presenter.getCurrentFilter()
        filterPresenter = presenter
        basketDataManager = holder
        val flatList = holder.buildDisplayList(
            filterModel,
            MatchSettingManager.instance.basketSetting?.isDisplayInstantNote()
        )
        renderList(flatList)
    }

    /**
     * Disposing and then nulling makes repeated calls do nothing extra. The network client cancel
     * covers requests registered with this fragment as their tag.
     */
    private fun cancelRequests() {
        disposables?.dispose()
        disposables = null
        NetworkClient.getInstance().cancel(this)
    }

    /**
     * Opens the full tournament filter page. It returns early while a load is running or before
     * any presenter exists, and opens the page only when the alphabet tournament index has
     * entries. All shared fields on MatchFilterMainActivity are filled before start, including the
     * presenter as popView and filterChanged set to true.
     */
    override fun onViewBound(view: View) {
        if (loading) return
        if (clickGuard) {
            clickGuard = false
            return
        }
        clickGuard = true
        val presenter = filterPresenter ?: return
        val bdm = basketDataManager
        val callback = TournamentIndex(bdm?.alphabetTournaments)
        if (callback.hasTournaments()) {
            MatchFilterMainActivity.filterCallback = callback
            MatchFilterMainActivity.tournamentGroups = basketDataManager?.getTournamentGroups()
            MatchFilterMainActivity.popView = presenter
            MatchFilterMainActivity.tournamentSets = basketDataManager?.getTournamentSets()
            MatchFilterMainActivity.keyword = "basketball"
            MatchFilterMainActivity.filterList = filterModel
            MatchFilterMainActivity.filterChanged = true
            MatchFilterMainActivity.start(view.context)
        }
        clickGuard = false
    }

    /**
     * A null or empty list shows the hint with a count of 0 and a single empty-state row in place
     * of matches.
     */
    private fun renderList(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            renderFilterHint(0)
            showEmpty3()
        } else {
            renderFilterHint(list.size)
            listAdapter.setDataList(list)
        }
    }

    private fun showEmpty3() {
        val uiState = EmptyStateFactory.createWithMessage(true, "暂无比赛内容～")
        listAdapter.setDataList(Collections.singletonList(uiState))
    }

    /**
     * The button runs stopRefresh, which starts autoRefresh, so tapping it retries the load
     * through the refresh listener.
     */
    private fun showErrorResult() {
        val uiState = EmptyStateFactory.createButton(true) {
            stopRefresh()
        }
        listAdapter.setDataList(Collections.singletonList(uiState))
    }

    private fun stopRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }

    /**
     * Shows the floating summary of the active filter. If the presenter reports enough matches for
     * the current tab and neither flag is on, the hint is hidden and nothing else is set up.
     */
    private fun renderFilterHint(filteredCount: Int) {
        val titleView = view?.findViewById<View>(R.id.floatTitleLayout) ?: return
        val presenter = filterPresenter
        if (presenter != null && presenter.hasEnoughMatches(filteredCount, filterModel)) {
            if (presenter.isInformationOnly() != true && presenter.isArticleOnly() != true) {
                titleView.visibility = View.GONE
                return
            }
        }
        val setting = MatchSettingManager.instance.basketSetting
        // A basket setting filterModel of 1 selects auto-hide: the close button is hidden and a
        // countdown hides the hint instead.
        val autoHide = setting != null && setting.filterModel == 1
        requireView().findViewById<View>(R.id.floatFilterHintClose).setIntervalClickListener {
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        if (autoHide) {
            requireView().findViewById<ImageView>(R.id.floatFilterHintClose).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.floatFilterHintClose).visibility = View.VISIBLE
        }
        // The back button clears all filters through resetFilterCache before hiding the hint.
        requireView().findViewById<View>(R.id.floatFilterHintBack).setIntervalClickListener {
            resetFilterCache()
            view?.findViewById<View>(R.id.floatTitleLayout)?.visibility = View.GONE
        }
        val label = StringBuffer()
        label.append("在\"")
        label.append(filterModel?.name ?: "全部")
        label.append("\"中，")
        val hasInfo = filterPresenter?.isInformationOnly()
        val hasArticle = filterPresenter?.isArticleOnly()
        // One of four sentences is chosen from the two flags. For example, information-only on and
        // plan-only off with a count of 5 picks the information sentence with 5.
        label.append(
            if (hasInfo == true && hasArticle == true) {
                "已筛选有情报和方案的比赛${filteredCount}场"
            } else if (hasInfo == true && hasArticle != true) {
                "已筛选有情报的比赛${filteredCount}场"
            } else if (hasInfo != true && hasArticle == true) {
                "已筛选有方案的比赛${filteredCount}场"
            } else {
                "已按您所选赛事选出${filteredCount}场比赛"
            })
        requireView().findViewById<TextView>(R.id.floatFilterHintText).text = label.toString()
        if (autoHide) {
            // take(4) limits the countdown to four emissions, and observeOn delivers them on the
            // main thread, where onHintTick changes the view.
            hintTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    onHintTick(count)
                }
        }
        titleView.visibility = View.VISIBLE
    }

    /**
     * Marks loading and cancels the previous request pair first, so callbacks from an earlier,
     * slower response no longer run.
     */
    private fun loadData() {
        val startTime = DateUtils.currentTimeMillis()
        loading = true
        cancelRequests()

        val listDisposable = BasketLiveStateManager.instance.fetchMatchList()
            .map { f ->
                buildFilterResult(f)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onDataLoaded(startTime, result)
            }, { t -> onLoadError(t) })
        // The single empty-string item only triggers fetchAds on an io thread; its value is not
        // used.
        val adsDisposable = Observable.just("")
            .map { t: String -> fetchAds(t) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder -> onAdsLoaded(holder) }, { onAdsError(it) })
        disposables = CompositeDisposable(listDisposable, adsDisposable)
    }

    /**
     * Blocks on the banner request. A failed or missing response yields a Holder wrapping null, so
     * the stream still emits a value; RxJava 2 does not allow null emissions.
     */
    private fun fetchAds(t: String): Holder<List<CommonAdsResp>?> {
        val resp = NetworkClient.getInstance().request(BannerListRequest("74"), BannerListRequest.listType())
        val models = if (resp != null && resp.isSucceed) {
            resp.get() as List<CommonAdsResp>
        } else {
            null
        }
        return Holder(models)
    }

    private fun onAdsLoaded(e: Holder<List<CommonAdsResp>?>) {
        if (isUnSafeState()) return
        // Only the first ad is shown; an empty or null list clears the ad row.
        showAdItem(e.value?.getOrNull(0))
    }

    // Ad loading failures are ignored.
    private fun onAdsError(e: Throwable) {
    }

    /**
     * Ignored once the fragment is in an unsafe state. fetchTime covers the request, parsing and
     * buildFilterResult, and the second debug figure is the time spent in applyFilterResult.
     */
    private fun onDataLoaded(startTime: Long, result: Pair<PopFilterPresenter, BasketDataManager>) {
        if (isUnSafeState()) return
        loading = false
        val fetchTime = System.currentTimeMillis() - startTime
        applyFilterResult(result)
        if (BuildInfoState.isDebug()) ArenaToast.toast("请求+解析耗时:$fetchTime  排序耗时:${System.currentTimeMillis() - startTime - fetchTime}")
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    /**
     * Sends null through applyFilterResult to show the retry view, then ends the pull animation.
     */
    private fun onLoadError(t: Throwable) {
        if (isUnSafeState()) return
        loading = false
        applyFilterResult(null)
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    /**
     * The flag is cleared before reloading, so the reload happens once per flagged change.
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh()) {
            setNeedsRefresh(false)
            refreshOnResume()
        }
    }

    /**
     * onRefreshEnabled has an empty body, so the reload comes from stopRefresh starting
     * autoRefresh.
     */
    protected fun refreshOnResume() {
        onRefreshEnabled(true)
        stopRefresh()
    }

    /**
     * When the change is not inferred, the page cache is written under the current sport type. It
     * stores the tab, the tournaments as their toString text and the app's basketball cache time,
     * which initAfterCreate reads back.
     */
    override fun onStateChanged(inferred: Boolean, sportType: Int) {
        if (!initialized) return
        if (!inferred) {
            val mpc: MatchPageCache = prefs.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
                ?: MatchPageCache()
            mpc.cacheSport = getSportType()
            mpc.cacheLinearFilter = filterModel
            mpc.cacheTournamentFilter = tournamentFilter?.toString()
            mpc.cacheTime = AppBaseInfoManager.instance.basketballCacheTime
            prefs.saveObjectAsJson("match_page_cache", mpc)
        }
    }

    /**
     * A null model is ignored. The new selection is stored and the tab row rebuilt, but this
     * method does not rebuild the match list.
     */
    override fun onFilterSelected(
        model: MatchFilterListModel?,
        tournaments: List<String>?,
    ) {
        if (model == null) return
        filterModel = model
        tournamentFilter = tournaments
        val presenter = filterPresenter
        filterAdapter.setDataList(presenter?.buildTabs())
    }

    override fun onFilterReset() {
        refreshList()
    }

    private fun showAdItem(item: CommonAdsResp?) {
        if (item == null) {
            adAdapter.clearDataList()
            return
        }
        // The click handler records the ad click with the list placement label and the ad's url,
        // content and id.
        val px = ScreenWidthAdPresenter(item) {
            MetaAdTracker.trackAdClick("篮球比赛列表-即时广告位", item.url, item.content, item.id)
        }
        adAdapter.setDataList(Collections.singletonList(px))
    }

    /**
     * Rebuilds from the held data manager. Before the first load the manager is null, so the empty
     * state is shown.
     */
    fun refreshList() {
        val bdm = basketDataManager
        val flatList = bdm?.buildDisplayList(
            filterModel,
            MatchSettingManager.instance.basketSetting?.isDisplayInstantNote()
        )
        renderList(flatList)
    }

    /**
     * Turns off both flags in the presenter and in the float cache, and resets the tournament
     * selection for the current tab. It clears the cached tournament filter only when this page's
     * sport type is basketball, then rebuilds the list.
     */
    private fun resetFilterCache() {
        filterPresenter?.setInformationOnly(false)
        filterPresenter?.setArticleOnly(false)
        val floatCache = prefs.getObjectFromJson("float_filter_basket_instant", FloatFilterCache::class.java)
            ?: FloatFilterCache()
        floatCache.cacheInformation = 0
        floatCache.cachePlan = 0
        prefs.saveObjectAsJson("float_filter_basket_instant", floatCache)
        filterPresenter?.resetTournamentFilter(filterModel?.name)
        val mpc = prefs.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        mpc?.cacheSport = "basketball"
        if (mpc?.cacheSport == getSportType()) {
            mpc?.cacheTournamentFilter = null
        }
        prefs.saveObjectAsJson("match_page_cache", mpc)
        refreshList()
    }

    protected fun setNeedsRefresh(value: Boolean) {
        needsRefresh = value
    }

    protected fun shouldRefresh(): Boolean {
        return needsRefresh
    }

    /**
     * Has no body here, so calling it has no effect.
     */
    protected fun onRefreshEnabled(on: Boolean) {
    }
}
