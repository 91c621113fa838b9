/*
 * Loads and refreshes the data for one match detail screen and one group screen, and hands every
 * result to a bound MatchDetailViewContract on the Android main thread. A full match load fires
 * nine blocking requests and merges them into one Tuple9. Each request is wrapped in a Holder, so
 * a failed call yields null instead of an error. If the match is playing or not yet started, the
 * load then starts a 10-second live timer, chosen by sportType. A group load zips two requests and
 * then starts a 10-second group timer. The livePolling and groupPolling flags keep a second start
 * from adding another timer, and every callback returns early until bindView has set the view.
 */
package com.cynoria.modules.match.business.soccer.detail

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple9
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.main.service.model.GroupDetailTabRequest
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingRequest
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.basket.detail.model.TechStatisticsRequest
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.group.model.GroupDetail
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.model.ToggleGroupMatch
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchDetailTabRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamBaseInfoRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamInfoResponse
import com.cynoria.modules.match.business.soccer.detail.contract.MatchDetailPresenterContract
import com.cynoria.modules.match.business.soccer.detail.contract.MatchDetailViewContract
import com.cynoria.modules.match.business.soccer.detail.model.AnimeDetailRequest
import com.cynoria.modules.match.business.soccer.detail.model.CentralEventRequest
import com.cynoria.modules.match.business.soccer.detail.model.CollectNumRequest
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchBgResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailAnimResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailWeatherResp
import com.cynoria.modules.match.business.soccer.detail.model.RunningIndexResp
import com.cynoria.modules.match.business.soccer.detail.model.WeatherRequest
import com.cynoria.modules.match.business.soccer.detail.model.ZsRunningRequest
import com.cynoria.modules.match.business.soccer.model.SoccerShowState
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * State lives in plain mutable fields with no synchronization: sportType, matchId and eventId are
 * read inside map blocks off the main thread, and eventId is written in main-thread subscribers.
 */
class SoccerDetailPresenterImpl : MatchDetailPresenterContract {
    /*赛事类型*/
    private var sportType: String? = null
    /**
     * Set by loadTeamStats and sent with every match request; refreshAll starts no timer while it
     * is null or empty.
     */
    private var matchId: String? = null
    /**
     * Set by loadEvents and read by loadGroup, loadGroupTab and every tick of the group timer.
     */
    private var groupId: String? = null
    /**
     * Null before bindView and after onDestroy; each subscriber and callback checks it first, so
     * late results are dropped rather than shown.
     */
    private var view: MatchDetailViewContract? = null
    /**
     * Assigned by loadTeamStats and loadEvents respectively to the subscription of their combined
     * load.
     */
    private var matchSubscription: Disposable? = null
    private var groupSubscription: Disposable? = null

    //足球刷新
    private var eventId: String? = null
    private var basketEventId: String? = null
    /**
     * Disposable of the running live timer, either soccer or basket; release disposes it and sets
     * it back to null.
     */
    private var liveTimer: Disposable? = null
    /**
     * Disposable of the running group timer; stopRefresh disposes it and sets it back to null.
     */
    private var groupTimer: Disposable? = null

    //是否轮训
    private var groupPolling = false
    /**
     * Both flags are set before their timer is created and cleared by release, stopRefresh or the
     * timer's error handler; while one is true, the matching start method returns at once.
     */
    private var livePolling = false
    /**
     * Clears eventId and stops any live timer before loading, so polling restarts from the fresh
     * response. combineLatest emits just once here, because each of the nine sources emits a
     * single Holder, and the combiner unwraps each Holder into the Tuple9. If any source throws,
     * the error handler shows nine nulls and no timer starts.
     */
    override fun loadTeamStats(sportType: String?, matchId: String?) {
        this.sportType = sportType
        this.matchId = matchId
        eventId = null
        release()
        matchSubscription = Observable.combineLatest<Holder<MatchSoccerDetailLiveResp?>, Holder<MatchDetailStateNumResp?>, Holder<CommonTabResponse?>, Holder<MutableList<EventSpecialModel>?>, Holder<MatchBgResponse?>, Holder<MatchSoccerDetailWeatherResp?>,
                Holder<PlayerKingResp?>, Holder<PlayerDataResp?>, Holder<RunningIndexResp?>, Tuple9<MatchSoccerDetailLiveResp?, MatchDetailStateNumResp?, CommonTabResponse?, MutableList<EventSpecialModel>?, MatchBgResponse?, MatchSoccerDetailWeatherResp?, PlayerKingResp?, PlayerDataResp?, RunningIndexResp?>>(
                loadLive(), loadStateNum(), loadCommonTab(), loadSpecialEvents(), loadMatchBg(), loadWeather(),
                loadPlayerKing(), loadPlayerData(), loadRunningIndex()
        ) { t1, t2, t3, t4, t5, t6, t7, t8, t9 -> Tuple9(t1.value, t2.value, t3.value, t4.value, t5.value, t6.value, t7.value, t8.value, t9.value) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b ->
                    if (view == null) return@subscribe
                    // The live response alone decides whether a timer starts and which one.
                    val liveResp = b?.first
                    val commonTabResponse = b?.third
                    view!!.showMatchDetail(liveResp, b?.second, commonTabResponse, b?.fourth, b?.fifth, b?.sixth, b?.seventh, b?.eighth, b?.ninth)
                    // The animation URL is fetched by its own callback after the detail is shown,
                    // whether or not polling starts.
                    loadAnimation()
                    //未开始或直播中轮训
                    if (sportType == "1") {
                        // Example: a soccer state of SHOW_STATE_PLAYING or SHOW_STATE_NO_START
                        // starts the timer; any other state, or a null live response, leaves
                        // polling off.
                        if (liveResp?.mMatchSoccerInfo?.checkSoccerState() === SoccerShowState.SHOW_STATE_PLAYING || liveResp?.mMatchSoccerInfo?.checkSoccerState() === SoccerShowState.SHOW_STATE_NO_START) {
                            // Seeds eventId with the id of the first event, or null when the list
                            // is empty or missing, so the first timer tick can send it.
                            eventId = if (liveResp.eventList?.getOrNull(0) != null) {
                                liveResp.eventList?.getOrNull(0)?.id
                            } else null
                            startSoccerPolling()
                        }
                    } else {
                        // Every sportType other than "1", null included, takes this branch and
                        // uses the basket state checks.
                        if (liveResp?.mMatchSoccerInfo?.checkBasketState() === BasketShowState.SHOW_STATE_PLAYING || liveResp?.mMatchSoccerInfo?.checkBasketState() === BasketShowState.SHOW_STATE_NO_START) {
                            basketEventId = if (liveResp.eventList?.getOrNull(0) != null) {
                                liveResp.eventList?.getOrNull(0)?.id
                            } else null
                            startBasketPolling()
                        }
                    }
                }, { throwable -> if (view == null) return@subscribe;view!!.showMatchDetail(null, null, null, null, null, null, null, null, null) })
    }

    /**
     * Observable.just emits one dummy item, and map performs the blocking request on the io
     * scheduler. The Holder wrapper lets a null body pass through, because RxJava 2 rejects null
     * items.
     */
    private fun loadStateNum(): Observable<out Holder<MatchDetailStateNumResp?>> {
        return Observable.just("")
                .map {
                    val matchDetailStateResponse: Response<MatchDetailStateNumResp> = NetworkClient.getInstance().syncRequest(CollectNumRequest(matchId, sportType), MatchDetailStateNumResp::class.java)
                    // A null response or one where isSucceed is false gives a null body; every loader
                    // follows this pattern so that one failed request does not fail the combined
                    // load.
                    val response = if (matchDetailStateResponse != null && matchDetailStateResponse.isSucceed) matchDetailStateResponse.get() else null
                    Holder(response)
                }.subscribeOn(Schedulers.io())
    }

    /**
     * Requests only when sportType is "2"; any other type gets Holder(null) without a network
     * call, so combineLatest still receives its item.
     */
    private fun loadPlayerData(): Observable<out Holder<PlayerDataResp?>> {
        return Observable.just("")
                .map { s: String? ->
                    var playerDataResp: PlayerDataResp? = null
                    if (sportType == "2") {
                        val response: Response<PlayerDataResp> = NetworkClient.getInstance().syncRequest(TechStatisticsRequest(matchId), PlayerDataResp::class.java)
                        playerDataResp = if (response != null && response.isSucceed) response.get() else null
                    }
                    Holder(playerDataResp)
                }.subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as loadPlayerData: a request only for sportType "2", otherwise Holder(null).
     */
    private fun loadPlayerKing(): Observable<out Holder<PlayerKingResp?>> {
        return Observable.just("")
                .map { s: String? ->
                    var playerKingResp: PlayerKingResp? = null
                    if (sportType == "2") {
                        val response: Response<PlayerKingResp> = NetworkClient.getInstance().syncRequest(PlayerKingRequest(matchId), PlayerKingResp::class.java)
                        playerKingResp = if (response != null && response.isSucceed) response.get() else null
                    }
                    Holder(playerKingResp)
                }.subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the tab configuration for this sport type and match.
     */
    private fun loadCommonTab(): Observable<out Holder<CommonTabResponse?>> {
        return Observable.just("")
                .map {
                    val commonTabResponseResponse: Response<CommonTabResponse> = NetworkClient.getInstance().syncRequest(MatchDetailTabRequest(sportType, matchId), CommonTabResponse::class.java)
                    val response = if (commonTabResponseResponse != null && commonTabResponseResponse.isSucceed) commonTabResponseResponse.get() else null
                    Holder(response)
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * This first request carries no event id, unlike the timer requests, which add the current
     * eventId.
     */
    private fun loadLive(): Observable<out Holder<MatchSoccerDetailLiveResp?>> {
        return Observable.just("")
                .map {
                    val matchDetailLiveResponseResponse: Response<MatchSoccerDetailLiveResp> = NetworkClient.getInstance().syncRequest(MatchDetailRequest(sportType, matchId), MatchSoccerDetailLiveResp::class.java)
                    val response = if (matchDetailLiveResponseResponse != null && matchDetailLiveResponseResponse.isSucceed) matchDetailLiveResponseResponse.get() else null
                    Holder(response)
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * 加载
     */
    private fun loadSpecialEvents(): Observable<out Holder<MutableList<EventSpecialModel>?>> {
        return Observable.just("")
                .map {
                    // The body is a generic list, so a list type from EventSpecialModel.listType()
                    // is passed instead of a class.
                    val centralEventRspResponse: Response<MutableList<EventSpecialModel>> = NetworkClient.getInstance().syncRequest(CentralEventRequest(matchId), EventSpecialModel.listType())
                    val response = if (centralEventRspResponse != null && centralEventRspResponse.isSucceed) centralEventRspResponse.get() else null
                    Holder(response)
                }
                .subscribeOn(Schedulers.io())
    }

    private fun loadMatchBg(): Observable<out Holder<MatchBgResponse?>> {
        return Observable.just("")
                .map {
                    Holder<MatchBgResponse?>(null)
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * 加载天气球衣
     */
    private fun loadWeather(): Observable<out Holder<MatchSoccerDetailWeatherResp?>> {
        return Observable.just("")
                .map {
                    // Requested for every sport type, keyed only by matchId.
                    val soccerDetailWeatherRspResponse: Response<MatchSoccerDetailWeatherResp> = NetworkClient.getInstance().syncRequest(WeatherRequest(matchId), MatchSoccerDetailWeatherResp::class.java)
                    val response = if (soccerDetailWeatherRspResponse != null && soccerDetailWeatherRspResponse.isSucceed) soccerDetailWeatherRspResponse.get() else null
                    Holder(response)
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * 加载数据系数
     */
    private fun loadRunningIndex(): Observable<out Holder<RunningIndexResp?>> {
        return Observable.just("")
                .map { s: String? ->
                    var indexResp: RunningIndexResp? = null
                    // Requests only for sportType "1" and always sends "1" as the first request
                    // argument; other types get Holder(null).
                    if (sportType == "1") {
                        val dataIndexRspResponse: Response<RunningIndexResp> = NetworkClient.getInstance().syncRequest(ZsRunningRequest("1", matchId), RunningIndexResp::class.java)
                        indexResp = if (dataIndexRspResponse != null && dataIndexRspResponse.isSucceed) dataIndexRspResponse.get() else null
                    }
                    Holder(indexResp)
                }
                .subscribeOn(Schedulers.io())
    }


    /**
     * The group timer's first tick comes 10 seconds after the call, then one every 10 seconds.
     * Flowable.interval ticks on the computation scheduler by default, so map's blocking request
     * runs there, and subscribeOn(io) does not move it. onBackpressureDrop discards ticks that the
     * main-thread subscriber has not yet requested, so slow refreshes do not pile up. A thrown
     * request ends the timer, and the error handler resets the flag and field so a later call can
     * restart it.
     */
    override fun loadLiveData() {
        if (groupPolling) return
        groupPolling = true
        groupTimer = Flowable.interval(10, 10, TimeUnit.SECONDS)
                .map { l: Long? ->
                    val groupModelResponse: Response<GroupModel> = NetworkClient.getInstance().syncRequest(GroupDetail(groupId), GroupModel::class.java)
                    val response = if (groupModelResponse != null && groupModelResponse.isSucceed) groupModelResponse.get() else null
                    Holder(response)
                }.onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listHolder: Holder<GroupModel?> ->
                    if (view == null) return@subscribe
                    // The view receives null when the group request failed.
                    val result = listHolder?.value
                    view!!.refreshGroup(result)
                }) { throwable: Throwable? -> groupPolling = false; groupTimer = null; if (view == null) return@subscribe }
    }

    /**
     * Stops only the group timer; the live timer keeps running until release is called.
     */
    override fun stopRefresh() {
        groupPolling = false
        DisposableHelper.instance.dispose(groupTimer)
        groupTimer = null
    }

    /**
     * Starts the timer for the current sportType only when a match id is known, without checking
     * the match state. If that timer already runs, the start method's guard makes this a no-op.
     * Types other than "1" and "2" start nothing.
     */
    override fun refreshAll() {
        if (sportType == "1") {
            if (matchId != null && matchId!!.length > 0) {
                startSoccerPolling()
            }
        }
        if (sportType == "2") {
            if (matchId != null && matchId!!.length > 0) {
                startBasketPolling()
            }
        }
    }


    /**
     * Asynchronous request with a callback rather than Rx; the error path passes null to
     * showAnimation.
     */
    fun loadAnimation() {
        val animeDetailReq = AnimeDetailRequest(sportType, matchId)
        NetworkClient.getInstance().request(animeDetailReq, object : BusinessResponseCallback<MatchSoccerDetailAnimResp>() {
            override fun onSuccess(matchDetailAnimResp: MatchSoccerDetailAnimResp?) {
                if (view == null) return
                view!!.showAnimation(matchDetailAnimResp?.animUrl)
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {
                if (view == null) return
                view!!.showAnimation(null)
            }
        })
    }

    /**
     * 加载分组信息
     */
    override fun loadEvents(groupId: String?, bind: Boolean) {
        // zip waits for the single Holder from each of loadGroup and loadGroupTab and pairs their
        // values through combine. Group polling starts only after the first display, and the guard
        // in loadLiveData stops repeated calls from stacking timers. On error the view gets two
        // nulls with bind forced to false.
        this.groupId = groupId
        groupSubscription = Observable.zip(
                loadGroup(),
                loadGroupTab(),
                combine()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listListPair ->
                    if (view == null) return@subscribe
                    view!!.showGroupInfo(listListPair?.first, listListPair?.second, bind)
                    loadLiveData()
                }) { throwable: Throwable? -> if (view == null) return@subscribe;view!!.showGroupInfo(null, null, false) }
    }

    /**
     * Unwraps both Holders into a Pair; either side may be null when its request failed.
     */
    private fun combine(): BiFunction<Holder<GroupModel?>, Holder<CommonTabResponse?>, Pair<GroupModel?, CommonTabResponse?>> {
        return BiFunction { model: Holder<GroupModel?>, t2: Holder<CommonTabResponse?> -> Pair(model?.value, t2?.value) }
    }

    /**
     * Picks one ToggleGroupMatch request from the two ids and reports success with successText.
     */
    override fun loadPlayerRating(matchId: String?, successText: String?) {
        // Two empty or null values send nothing.
        if (matchId.isNullOrEmpty() && successText.isNullOrEmpty()) return
        // Two equal values send nothing, for example "a" and "a".
        if (matchId == successText) return
        // Examples: matchId "a" with successText null gives ToggleGroupMatch(false, "a"); "a" with
        // "b", or null with "b", gives ToggleGroupMatch(true, "b").
        val toggleGroupMatch = if (!matchId.isNullOrEmpty() && successText.isNullOrEmpty()) {
            ToggleGroupMatch(false, matchId)
        } else ToggleGroupMatch(true, successText)
        Observable.just("")
                .map {
                    // The whole Response is wrapped, not just its body, so the subscriber can read
                    // both parseResult and exception; a null Response becomes Holder(null).
                    val response: Response<BaseResponse> = NetworkClient.getInstance().syncRequest(toggleGroupMatch, BaseResponse::class.java)
                    Holder(response)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseResponseResponse ->
                    if (view == null) return@subscribe
                    val response = baseResponseResponse?.value
                    val body = response?.parseResult
                    // Success needs a parsed body with code 0. Example: code 0 calls
                    // onToggleGroupMatchSuccess(successText), which is null in the (false,
                    // matchId) case.
                    if (response != null && body != null && body.code == 0) {
                        view!!.onToggleGroupMatchSuccess(successText)
                    } else {
                        // A BusinessRequestException with a non-empty msg is shown as a toast; any
                        // other failure, including a missing response, shows common_network_error.
                        val exception: Exception? = response?.exception
                        if (exception is BusinessRequestException) {
                            val msg = exception.msg
                            if (msg.isNullOrEmpty()) {
                                ArenaToast.toast(R.string.common_network_error)
                            } else {
                                ArenaToast.toast(msg)
                            }
                        } else {
                            ArenaToast.toast(R.string.common_network_error)
                        }
                    }
                }) { throwable: Throwable? -> if (view == null) return@subscribe;ArenaToast.toast(R.string.common_network_error) }
    }

    /**
     * Fetches the same group detail that the group timer later polls.
     */
    private fun loadGroup(): Observable<out Holder<GroupModel?>> {
        return Observable.just("")
                .map {
                    val groupResponse: Response<GroupModel> = NetworkClient.getInstance().syncRequest(GroupDetail(groupId), GroupModel::class.java)
                    val response = if (groupResponse != null && groupResponse.isSucceed) groupResponse.get() else null
                    Holder(response)
                }.subscribeOn(Schedulers.io())
    }

    /**
     * Separate from the private loadGroup: it looks up team base info and passes its jumpUrl to
     * jumpToTeam. Errors are ignored, so a failed lookup leaves the screen as it is.
     */
    override fun loadGroup(teamId: String?) {
        NetworkClient.getInstance().request(TeamBaseInfoRequest(teamId), object : BusinessResponseCallback<TeamInfoResponse>() {
            override fun onSuccess(teamInfoResponse: TeamInfoResponse?) {
                if (view == null) return
                view!!.jumpToTeam(teamInfoResponse?.jumpUrl)
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {}
        })
    }

    /**
     * Tab configuration for the group, keyed by groupId.
     */
    private fun loadGroupTab(): Observable<out Holder<CommonTabResponse?>> {
        return Observable.just("")
                .map { s: String? ->
                    val response: Response<CommonTabResponse> = NetworkClient.getInstance().syncRequest(GroupDetailTabRequest(groupId), CommonTabResponse::class.java)
                    Holder(if (response != null && response.isSucceed) response.get() else null)
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Stops only the live timer. It is called before each full load, from onDestroy, and from
     * inside a timer's own subscriber when the match has ended.
     */
    override fun release() {
        livePolling = false
        DisposableHelper.instance.dispose(liveTimer)
        liveTimer = null
    }

    /**
     * view is cleared first, so any result delivered before disposal returns early. Then both
     * timers are stopped, and NetworkClient.cancel is called with this presenter.
     */
    override fun onDestroy() {
        view = null
        release()
        stopRefresh()
        NetworkClient.getInstance().cancel(this)
    }

    /**
     * Must be called before any load for results to reach the screen.
     */
    override fun bindView(view: MatchDetailViewContract) {
        this.view = view
    }

    /**
     * 足球轮训  保证实时性
     */
    private fun startSoccerPolling() {
        // Each tick makes three blocking requests in turn: live data with the current eventId,
        // special events, and the running index with a fixed "1". The Triple carries their bodies
        // or nulls to the main thread.
        if (livePolling) return
        livePolling = true
        liveTimer = Flowable.interval(10, 10, TimeUnit.SECONDS)
                .map {
                    val liveResponse: Response<MatchSoccerDetailLiveResp> = NetworkClient.getInstance().syncRequest(MatchDetailRequest(sportType, matchId, eventId), MatchSoccerDetailLiveResp::class.java)

                    // Unlike the other calls, liveResponse and specialResponce are not
                    // null-checked. A null response throws inside map, which ends the timer
                    // through the error handler, which clears livePolling.
                    val live = if (liveResponse.isSucceed) liveResponse.get() else null
                    val specialResponce: Response<MutableList<EventSpecialModel>> = NetworkClient.getInstance().syncRequest(CentralEventRequest(matchId), EventSpecialModel.listType())
                    val eventTag = if (specialResponce.isSucceed) specialResponce.get() else null
                    val runningResponse: Response<RunningIndexResp> = NetworkClient.getInstance().syncRequest(ZsRunningRequest("1", matchId), RunningIndexResp::class.java)
                    val indexResp = if (runningResponse != null && runningResponse.isSucceed) runningResponse.get() else null
                    Triple(live, eventTag, indexResp)
                }.onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveEntityResponseResponse ->
                    if (view == null) return@subscribe
                    // Advances eventId to the newest first event, so the next tick's request
                    // carries it; an empty or missing list keeps the previous id.
                    liveEntityResponseResponse.first?.eventList?.getOrNull(0)?.id?.let {
                        eventId = it
                    }
                    //是否终止轮训
                    try {
                        // Polling stops as soon as a response reports the match as neither
                        // playing nor not yet started. A null response or null info keeps the
                        // timer running, and any exception thrown by the state check is swallowed
                        // so the UI still refreshes below.
                        if (liveEntityResponseResponse.first?.mMatchSoccerInfo != null && !liveEntityResponseResponse.first?.mMatchSoccerInfo!!.isSoccerPlaying() && liveEntityResponseResponse.first?.mMatchSoccerInfo!!.checkSoccerState() !== SoccerShowState.SHOW_STATE_NO_START) {
                            // release disposes this very timer from inside its own subscriber; the
                            // refresh below still runs for this last response.
                            release()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    // The view gets the live data, the special events and the running index
                    // together.
                    view!!.refreshSoccerLive(liveEntityResponseResponse.first, liveEntityResponseResponse.second, liveEntityResponseResponse.third)
                }
                ) { livePolling = false; liveTimer = null }
    }

    /**
     * 篮球轮训  保证实时性
     */
    private fun startBasketPolling() {
        // Same 10-second cycle as the soccer timer, but each tick fetches live data, player king
        // and player data. As in the soccer timer, liveResponse is read without a null check, so a
        // null response ends the timer through the error handler.
        if (livePolling) return
        livePolling = true
        liveTimer = Flowable.interval(10, 10, TimeUnit.SECONDS)
                .map {
                    val liveResponse: Response<MatchSoccerDetailLiveResp> = NetworkClient.getInstance().syncRequest(MatchDetailRequest(sportType, matchId, eventId), MatchSoccerDetailLiveResp::class.java)
                    var resp: MatchSoccerDetailLiveResp? = null
                    if (liveResponse.isSucceed) {
                        resp = liveResponse.get()
                    }

                    val playerKingResponse: Response<PlayerKingResp> = NetworkClient.getInstance().syncRequest(PlayerKingRequest(matchId), PlayerKingResp::class.java)
                    var playerKingResp: PlayerKingResp? = null
                    if (playerKingResponse != null && playerKingResponse.isSucceed) {
                        playerKingResp = playerKingResponse.get()
                    }
                    val playerDataResponse: Response<PlayerDataResp> = NetworkClient.getInstance().syncRequest(TechStatisticsRequest(matchId), PlayerDataResp::class.java)
                    var playerDataResp: PlayerDataResp? = null
                    if (playerDataResponse != null && playerDataResponse.isSucceed) {
                        playerDataResp = playerDataResponse.get()
                    }
                    Triple(resp, playerKingResp, playerDataResp)
                }.onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveEntityResponseResponse ->
                    if (view == null) return@subscribe
                    // This local val shadows the field; this.eventId below is the field that the
                    // next tick sends.
                    var eventId = liveEntityResponseResponse.first?.eventList?.getOrNull(0)?.id
                    if (eventId != null) {
                        this.eventId = eventId
                    }
                    // Here the view refreshes before the stop check, the reverse of the soccer
                    // order; the final response is shown either way.
                    view!!.refreshBasketLive(liveEntityResponseResponse.first, liveEntityResponseResponse.second, liveEntityResponseResponse.third)
                    //是否终止轮训
                    try {
                        // Example: non-null info whose basket state is neither playing nor
                        // SHOW_STATE_NO_START calls release; null info keeps the timer running.
                        if (liveEntityResponseResponse.first?.mMatchSoccerInfo != null && !liveEntityResponseResponse.first?.mMatchSoccerInfo!!.isBasketPlaying() && liveEntityResponseResponse.first?.mMatchSoccerInfo!!.checkBasketState() !== BasketShowState.SHOW_STATE_NO_START) {
                            release()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                ) { livePolling = false; liveTimer = null }
    }
}
