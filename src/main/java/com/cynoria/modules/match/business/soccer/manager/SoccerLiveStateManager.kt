/*
 * Keeps a single shared live-score state for the soccer match list and tells registered callbacks
 * when matches, goals and index data change. loadAllData fetches the list, followed ids and index
 * map together on IO threads and starts a five-second poll. Each poll result passes through
 * mainHandler as a numbered message, so dispatchMessage updates lastMatches and followMatches and
 * notifies callbacks on the main looper. Callers should seed lastMatches with setInstantMatches,
 * because goal and red-card tasks come only from comparing a polled match with its stored copy.
 */
package com.cynoria.modules.match.business.soccer.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.matchcommon.cache.MatchDataCacheManager
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.match.business.soccer.model.SoccerFollowListRequest
import com.cynoria.modules.match.business.soccer.model.SoccerListRequest
import com.cynoria.modules.match.business.soccer.model.SoccerCollectRequest
import com.cynoria.modules.match.business.soccer.model.SoccerLiveRequest
import com.cynoria.modules.match.business.soccer.model.SoccerMatchDetailRequest
import com.cynoria.network.client.NetworkClient
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * 比赛状态数据管理器
 * 负责管理比赛列表数据、状态轮询、进球推送等逻辑
 */
class SoccerLiveStateManager {

    // ==================== 属性 ====================

    /** 当前比赛列表数据（matchId -> 比赛） */
    private var lastMatches: HashMap<String, MatchSoccerModel>? = null

    /** 当前筛选条件 */
    var filterModel: MatchFilterListModel? = null

    /** 当前列表项数据（用于检查比赛是否在界面中） */
    var listItems: List<Any?>? = null

    /** 用户关注的比赛（matchId -> 比赛） */
    private var followMatches: HashMap<String, MatchSoccerModel>? = null

    /** 轮询定时器 */
    private var timerDisposable: Disposable? = null

    /** 轮询间隔（秒） */
    private val POLL_INTERVAL = 5L

    /** 回调列表 */
    private val callbacks = ArrayList<SoccerMatchCallback>()

    /**
     * Guards startPolling against a second interval stream; stopPolling and the error path set it
     * back to false.
     */
    private var started = false

    // ==================== 对外 API 方法 ====================

    /**
     * 开始轮询定时器
     */
    fun startPolling() {
        // Repeat calls while a stream is running do nothing, so loadAllData can call this on every
        // load.
        if (started) return
        started = true

        // The first tick fires after POLL_INTERVAL, not at once; onBackpressureDrop skips ticks
        // that arrive while a request is still busy, so requests do not pile up.
        timerDisposable = Flowable.interval(POLL_INTERVAL, TimeUnit.SECONDS)
            .map { pollMatchData() }                      // 轮询获取数据
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())                 // 在 IO 线程请求
            .observeOn(AndroidSchedulers.mainThread())    // 切换到主线程
            .subscribe({ handleMatchData(it) }, {
                // The error ends the stream; the flag is reset so a later startPolling restarts it.
                started = false
                // Clearing the disposable lets stopPolling run later without disposing an ended
                // stream.
                timerDisposable = null
                onError(it)
            })
    }

    /**
     * 停止轮询定时器
     */
    fun stopPolling() {
        started = false
        // Safe to call with a null disposable, so stopPolling can run before any poll has started.
        DisposableHelper.dispose(timerDisposable)
        timerDisposable = null
    }

    /**
     * 添加回调监听，页面销毁时自动移除
     */
    fun addCallback(owner: LifecycleOwner, callback: SoccerMatchCallback) {
        // The callback is held until its owner reaches ON_DESTROY; adding the same callback twice
        // gets it notified twice.
        callbacks.add(callback)
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                callbacks.remove(callback)
            }
        })
    }

    /**
     * 注销网络请求并停止轮询
     */
    fun release() {
        // Drops this manager's registration with the network client before the poll is stopped.
        NetworkClient.getInstance().unregister(this)
        stopPolling()
    }

    /**
     * 设置当前比赛列表数据
     */
    fun setInstantMatches(instant: HashMap<String, MatchSoccerModel>) {
        // The map is stored as given, not copied, so dispatchGoalUpdates later writes new match
        // states into the caller's map.
        lastMatches = instant
    }

    /**
     * 从关注的比赛中移除
     */
    fun removeFollowMatch(matchId: String?) {
        // A null id is ignored, and nothing happens while followMatches has not been loaded.
        if (matchId == null) return
        followMatches?.remove(matchId)
    }

    /**
     * 初始化响应
     * 使用 Observable.zip() 合并多个异步数据流，统一处理
     */
    fun loadAllData(): Observable<Triple<MatchSoccerListResponse?, List<String>?, Map<String, List<MatchListIndexModel>>?>> {
        // Polling starts before the zip is subscribed, so it runs even if the caller never
        // subscribes to the result.
        startPolling()
        // Each source emits once, so zip yields a single Triple; the Holder wrappers let any part
        // be null, because RxJava 2 streams cannot carry null items.
        return Observable.zip(
            soccerListObservable(),
            followIdsObservable(),
            indexObservable()
        ) { list, follow, index ->
            Triple<MatchSoccerListResponse?, List<String>?, Map<String, List<MatchListIndexModel>>?>(list.value, follow.value?.matchIds, index.value)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 加载指定日期的关注比赛列表
     */
    fun loadMatchesByDate(date: String): Observable<Holder<MatchSoccerListResponse?>> {
        // The empty string only triggers map; the work runs when the returned Observable is
        // subscribed on an IO thread.
        return Observable.just("")
            .map { fetchFollowMatches(date, this) }
            .subscribeOn(Schedulers.io())
    }

    // ==================== 私有实现方法 ====================

    /**
     * 获取足球赛事列表
     * 优先读取缓存，缓存为空时请求网络并写入缓存
     */
    private fun fetchMatchList(it: String): Holder<MatchSoccerListResponse?> {
        var MatchSoccerListModel: MatchSoccerListResponse? = null
        // Cached data wins, so the network is asked only when the cache is empty.
        MatchSoccerListModel = MatchDataCacheManager.instance.loadInstantData()
        if (MatchSoccerListModel == null) {
            val result = NetworkClient.getInstance().execute(
                SoccerListRequest(
                    "football"
                ),
                MatchSoccerListResponse::class.java
            )
            // Only a successful response is cached; on failure the model stays null and an empty
            // Holder is returned.
            if (result != null && result.isSucceed) {
                MatchDataCacheManager.instance.saveInstantData(result.get())
                MatchSoccerListModel = result.get()
            }
        }
        // Runs even when no list was loaded, in which case null is passed on.
        AppBaseInfoManager.getInstance().updateSwitchTime(MatchSoccerListModel?.switchTime)
        return Holder(MatchSoccerListModel)
    }

    /**
     * 获取用户关注的比赛列表，并把关注的比赛发送到主线程
     */
    private fun fetchFollowMatches(
        date: String,
        manager: SoccerLiveStateManager
    ): Holder<MatchSoccerListResponse?> {
        val matchSetting = MatchSettingManager.getInstance().matchSetting
        // Falls back to a fixed book id when no match setting is stored.
        val bookId = matchSetting?.bookId ?: "31"

        val response = NetworkClient.getInstance().execute(
            SoccerCollectRequest("football", date, bookId),
            MatchSoccerListResponse::class.java
        )

        // A failed request leaves the model null, yet the follow map below is still sent.
        val MatchSoccerListModel = if (response?.isSucceed == true) response.get() else null
        val mDatas = MatchSoccerListModel?.matchList
        // Items with a null entry or null matchId are skipped, and a repeated matchId keeps its
        // last item.
        val followMatchMap = HashMap<String, MatchSoccerModel>()
        if (mDatas?.isNotEmpty() == true) {
            mDatas
        } else {
            null
        }?.forEach { item ->
            val matchId = item?.matchId ?: return@forEach
            followMatchMap[matchId] = item
        }
        // Message 3 replaces followMatches on the main thread even when the map is empty, so a
        // failed or empty load clears the followed set.
        val msg2 = manager.mainHandler.obtainMessage(3, followMatchMap)
        manager.mainHandler.sendMessage(msg2)
        return Holder(MatchSoccerListModel)
    }

    /**
     * Every message is routed to dispatchMessage on the main looper, so the state fields and
     * callbacks are touched on one thread.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            this@SoccerLiveStateManager.dispatchMessage(msg)
        }
    }

    /**
     * 获取关注的比赛 ID 列表
     */
    private fun followIdsObservable(): Observable<Holder<MatchFollowIdsResponse?>> {
        return Observable.just("")
            .map { fetchFollowIds(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取指标列表
     */
    private fun indexObservable(): Observable<Holder<Map<String, List<MatchListIndexModel>>?>> {
        return Observable.just("")
            .map { fetchIndexMap(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取关注的比赛 ID 列表
     */
    private fun fetchFollowIds(it: String): Holder<MatchFollowIdsResponse?> {
        // A failed response yields a Holder with a null value, which loadAllData passes on as null
        // follow ids.
        val response = NetworkClient.getInstance().execute(
            SoccerFollowListRequest(),
            MatchFollowIdsResponse::class.java
        )
        val MatchFollowIdsModel = if (response?.isSucceed == true) response.get() else null
        return Holder(MatchFollowIdsModel)
    }

    /**
     * 获取指标列表
     */
    private fun fetchIndexMap(it: String): Holder<Map<String, List<MatchListIndexModel>>?> {
        val matchSetting = MatchSettingManager.getInstance().matchSetting
        val bookId = matchSetting?.bookId ?: "31"
        val result = NetworkClient.getInstance().executeString(
            SoccerMatchDetailRequest(
                bookId,
                1
            )
        )
        val raw = if (result?.isSucceed == true) result.get() else null
        // Index mode 1 is requested here, while pollMatchData asks for mode 0.
        val indexMapModel = MatchListIndexModel.parseIndexMap(raw)
        return Holder(indexMapModel)
    }


    /**
     * 足球赛事列表数据流
     * 使用 just() + map 变换，再通过 subscribeOn() 切换到 IO 线程
     */
    private fun soccerListObservable(): Observable<Holder<MatchSoccerListResponse?>> {
        return Observable.just("")
            .map { fetchMatchList(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 轮询请求：获取实时比赛列表和指标数据
     */
    private fun pollMatchData(): Pair<MatchSoccerListResponse?, Map<String, List<MatchListIndexModel>>?> {
        // 足球比赛列表
        val listHolder =
            NetworkClient.getInstance()
                .execute(SoccerLiveRequest("football"), MatchSoccerListResponse::class.java)
        // The check reads listHolder without a null-safe call, unlike the other results in this
        // class.
        val matchSoccerListResponse =
            if (listHolder.isSucceed) listHolder.get() else null
        val bookId = MatchSettingManager.getInstance().matchSetting?.bookId ?: "31"
        val result = NetworkClient.getInstance().executeString(
            SoccerMatchDetailRequest(
                bookId,
                0
            )
        )
        val response = if (result?.isSucceed == true) result.get() else null
        // A failed request hands null to parseIndexMap.
        val indexMap = MatchListIndexModel.parseIndexMap(response)
        return Pair(matchSoccerListResponse, indexMap)
    }

    /**
     * Runs on the main thread but reposts through mainHandler, so callbacks fire on a later loop
     * pass. An empty list or empty index map sends no message.
     */
    private fun handleMatchData(
        pair: Pair<MatchSoccerListResponse?, Map<String, List<MatchListIndexModel>>?>?
    ) {
        try {
            // Null items and items without a matchId are dropped before dispatch.
            val soccerList = pair?.first?.matchList
                ?.filter { isMatchValid(it) }
                ?.filter { it.matchId != null }
            if (soccerList?.isEmpty() == false) {
                val msg1 = mainHandler.obtainMessage(1, soccerList)
                mainHandler.sendMessage(msg1)
            }
            val indexes = pair?.second
            if (indexes?.isEmpty() == false) {
                val msg2 = mainHandler.obtainMessage(4, indexes)
                mainHandler.sendMessage(msg2)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 判断比赛数据是否有效
     */
    private fun isMatchValid(model: MatchSoccerModel?): Boolean {
        return model != null
    }

    /**
     * 错误处理
     */
    private fun onError(it: Throwable) {
        if (BuildInfoState.isDebug())
            println()
    }

    /**
     * 通知回调指标数据更新（去掉空的指标列表）
     */
    private fun notifyIndexUpdate(indexes: Map<String, List<MatchListIndexModel>>?) {
        // Null or empty input notifies nobody.
        if (indexes.isNullOrEmpty()) return
        // Entries with empty lists are dropped and order is kept, e.g. {a=[x], b=[]} becomes
        // {a=[x]}; if every list is empty, callbacks get an empty map.
        val filtered = indexes.filterTo(LinkedHashMap()) { it.value.isNotEmpty() }
        callbacks.forEach { callback ->
            callback.onIndexMapLoaded(filtered)
        }
    }

    /**
     * 通知回调比赛数据更新，处理进球推送
     */
    private fun dispatchGoalUpdates(matches: List<MatchSoccerModel>?) {
        // Every callback gets onMatchesChanged for every non-empty list, while onGoalPushTasks is
        // sent only when some task passes the notice filter.
        if (matches.isNullOrEmpty()) return

        val allGoalTasks = ArrayList<SoccerGoalPushTask>()
        val filteredGoalTasks = ArrayList<SoccerGoalPushTask>()
        matches.forEach { newMatch ->
            val matchId = newMatch.matchId ?: return@forEach
            // The stored copy is swapped for the new match before comparing, so the next poll
            // compares against this one.
            val oldModel = if (lastMatches?.containsKey(matchId) == true) {
                val old = lastMatches?.get(matchId)
                lastMatches?.put(matchId, newMatch)
                old
            } else null
            // Matches without a stored copy, or with no score or red-card change, are skipped.
            val task = buildGoalPushTask(oldModel, newMatch) ?: return@forEach
            allGoalTasks.add(task)
            val pushSetting = MatchSettingManager.getInstance().matchSetting
            // Notice range 1 keeps only matches in followMatches; a range other than 0 or 1 keeps
            // no task, though the task still reaches allGoalTasks.
            if (pushSetting?.noticeRange == 1) {
                if (followMatches?.containsKey(matchId) == true) {
                    filteredGoalTasks.add(task)
                }
            }
            if (pushSetting?.noticeRange == 0) {
                // Under range 0 a match with a true collectState is always kept; otherwise it must
                // appear in the shown list and pass the current filter.
                if (newMatch.collectState()) {
                    filteredGoalTasks.add(task)
                } else {
                    var isListContainsId = false
                    // Only MatchSoccerItemPresenter entries count as list rows; other items in
                    // listItems are ignored.
                    listItems?.forEach {
                        if (it is MatchSoccerItemPresenter && it.itemData?.matchId == newMatch.matchId) {
                            isListContainsId = true
                        }
                    }
                    if (isListContainsId) {
                        // An unknown filter type, or a null filterModel, keeps no task.
                        when (filterModel?.type) {
                            "all" -> filteredGoalTasks.add(task)
                            "jc" -> {
                                // The "jc" filter keeps only colour matches.
                                if (newMatch.isColorMatch) filteredGoalTasks.add(task)
                            }

                            "bd" -> {
                                // The "bd" filter keeps only north matches.
                                if (newMatch.isNorthMatch) filteredGoalTasks.add(task)
                            }

                            "zc" -> {
                                // The "zc" filter keeps only ZC matches.
                                if (newMatch.isZCMatch) filteredGoalTasks.add(task)
                            }

                            "hot" -> {
                                // A null tournament keeps nothing under the "hot" filter.
                                val tournament = newMatch.tournament
                                if (tournament?.isHotTournament() == true) filteredGoalTasks.add(task)
                            }

                            "tournament" -> {
                                // Also true when both ids are null.
                                if (newMatch.tournamentId == filterModel?.tournamentId) filteredGoalTasks.add(
                                    task
                                )
                            }
                        }
                    }

                }
            }

        }
        if (filteredGoalTasks.isNotEmpty()) {
            callbacks.forEach { callback ->
                callback.onGoalPushTasks(filteredGoalTasks)
            }
        }
        // 通知列表数据更新
        callbacks.forEach { callback ->
            callback.onMatchesChanged(matches, allGoalTasks)
        }
    }

    /**
     * 构建进球推送任务
     * 比分变化时生成进球任务，比分未变但红牌增加时生成红牌任务
     */
    private fun buildGoalPushTask(
        oldModel: MatchSoccerModel?,
        newModel: MatchSoccerModel?
    ): SoccerGoalPushTask? {
        // A push needs both states and a match that is playing.
        if (oldModel == null) return null
        if (newModel == null) return null
        if (!newModel.isPlaying()) return null

        val oldScore1 = oldModel.normalScore?.team1
        val oldScore2 = oldModel.normalScore?.team2
        val newScore1 = newModel.normalScore?.team1
        val newScore2 = newModel.normalScore?.team2
        val oldRed1 = oldModel.redCard?.team1
        val oldRed2 = oldModel.redCard?.team2
        val newRed1 = newModel.redCard?.team1
        val newRed2 = newModel.redCard?.team2
        // Any missing score or red-card value ends the check with no task.
        if (oldScore1 == null || newScore1 == null) return null
        if (oldScore2 == null || newScore2 == null) return null
        if (oldRed1 == null || oldRed2 == null) return null
        if (newRed1 == null || newRed2 == null) return null
        // Any change in score counts, so a lowered score also yields a goal task.
        val isGoal1 = !oldScore1.equals(newScore1)
        val isGoal2 = !oldScore2.equals(newScore2)
        // Red cards are compared as strings, and an empty old value never counts: old "0" to new
        // "1" sets the flag.
        val isRedCard1 = oldRed1.length > 0 && oldRed1 < newRed1
        val isRedCard2 = oldRed2.length > 0 && oldRed2 < newRed2

        var pushTask: SoccerGoalPushTask? = null
        // A goal takes priority; with old score 1-0 and new 2-0, a goal task is built and any red
        // card in the same poll is not flagged.
        if (isGoal1 || isGoal2) {
            pushTask = SoccerGoalPushTask(
                SimpleMatchSoccerModel.fromMatchModel(newModel),
                oldScore1,
                newScore1,
                oldScore2,
                newScore2
            )
        } else {
            // With the score unchanged, a red-card rise builds a task that carries the same old
            // and new scores plus the two flags.
            if (isRedCard1 || isRedCard2) {
                pushTask = SoccerGoalPushTask(
                    SimpleMatchSoccerModel.fromMatchModel(newModel),
                    oldScore1,
                    newScore1,
                    oldScore2,
                    newScore2,
                    isRedCard1,
                    isRedCard2
                )
            }
        }
        return pushTask
    }

    private fun dispatchMessage(msg: Message?) {
        msg ?: return
        val what = msg.what
        // Codes: 1 polled matches, 2 replacement lastMatches, 3 followed matches, 4 index map; any
        // other code is ignored.
        when (what) {
            1 -> {
                // A payload of the wrong type becomes null and is then ignored by the handler
                // method.
                val matches = msg.obj as? List<MatchSoccerModel>
                dispatchGoalUpdates(matches)
            }

            2 -> {
                lastMatches = msg.obj as? HashMap<String, MatchSoccerModel>
            }

            3 -> {
                followMatches = msg.obj as? HashMap<String, MatchSoccerModel>
            }

            4 -> {
                val indexes = msg.obj as? Map<String, List<MatchListIndexModel>>
                notifyIndexUpdate(indexes)
            }
        }
    }

    /**
     * 伴生对象，提供线程安全的懒加载单例
     */
    companion object {
        /**
         * Created on first access under a lock, so every caller shares one manager and its state.
         */
        val instance: SoccerLiveStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoccerLiveStateManager() }
        /** [instance] under the names the following lists call it by. */
        fun getInstanceLazy(): SoccerLiveStateManager = instance
        /**
         * All three accessors return the same instance; the JVM getter is renamed
         * instanceLazyValue.
         */
        @get:JvmName("instanceLazyValue")
        val instanceLazy: SoccerLiveStateManager get() = instance
    }

}
