/*
 * Keeps basketball match lists and index data flowing from one shared, lazily created instance to
 * bound MatchLiveListener objects. startPolling runs a five-second timer that fetches the live
 * list and index data on an io thread and gives them to postResults. postResults turns them into
 * Handler messages, and the main-looper handler passes each one to handleResult, which calls the
 * listeners. getCombinedObservable starts that polling and zips three one-shot fetches into a
 * Triple, while getMatchesByDate fetches a single day. The started flag and timerDisposable are
 * the state shared by startPolling, stopPolling, release and the timer's error path.
 */
package com.cynoria.modules.match.business.basket.list.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.basket.model.BasketDetailRequest
import com.cynoria.modules.match.business.basket.model.BasketFollowListRequest
import com.cynoria.modules.match.business.basket.model.BasketListRequest
import com.cynoria.modules.match.business.basket.model.BasketLiveRequest
import com.cynoria.modules.match.business.basket.model.CollectBasketRequest
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.model.MatchFollowIdsResponse
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.network.client.NetworkClient
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BasketLiveStateManager private constructor() {
    /**
     * Filled by bindListener and iterated in handleResult on the main looper; an entry leaves when
     * its owner reaches ON_DESTROY.
     */
    private val listeners: ArrayList<MatchLiveListener>
    /**
     * Bound to the main looper, so every result message reaches handleResult on the main thread,
     * whether the fetch methods post it from io threads or postResults posts it on the main
     * thread.
     */
    private val mainThreadHandler: Handler
    private var timerDisposable: Disposable? = null
    /**
     * Stops startPolling from starting a second timer; stopPolling, release and the timer's error
     * handler clear it.
     */
    private var started = false

    companion object {
        /**
         * Renames the property getter on the JVM so it does not clash with the getInstance()
         * function declared next to it.
         */
        @get:JvmName("instanceValue")
        val instance: BasketLiveStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BasketLiveStateManager() }
        fun getInstance(): BasketLiveStateManager = instance
    }

    init {
        mainThreadHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleResult(msg)
            }
        }
        listeners = ArrayList()
    }

    fun startPolling() {
        if (started) {
            return
        }
        // Set before subscribing. No request is made at once, because Flowable.interval emits its
        // first tick, 0, only after the first five seconds.
        started = true
        // Every 5 seconds runs a live list request plus an index request; a subscribe error ends
        // the stream, logError runs and started is reset so a later startPolling can restart it.
        timerDisposable = Flowable.interval(5L, TimeUnit.SECONDS)
            .map { fetchMatchListAndIndex(it) }
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postResults(it) }, {
                started = false
                // Cleared without calling dispose, because a stream that ended with onError is
                // already terminated.
                timerDisposable = null
                logError(it)
            })
    }

    /**
     * Binding the same listener twice adds it twice and registers two observers, and each
     * ON_DESTROY removal drops one copy, since ArrayList.remove takes the first match.
     */
    fun bindListener(owner: LifecycleOwner, listener: MatchLiveListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                listeners.remove(listener)
            }
        })
    }

    /**
     * Resetting started and dropping the disposable lets the next startPolling pass its guard and
     * build a fresh timer.
     */
    fun stopPolling() {
        started = false
        DisposableHelper.dispose(timerDisposable)
        timerDisposable = null
    }

    fun release() {
        started = false
        // Besides disposing the timer, asks NetworkClient to cancel by this instance as the sign.
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(timerDisposable)
    }

    /**
     * The returned Observable is cold: the blocking request for date runs on an io thread only
     * once it is subscribed. Besides returning the response, it posts a what=3 map of that day's
     * matches.
     */
    fun getMatchesByDate(date: String): Observable<Holder<MatchBasketListResponse?>> {
        return Observable.just("")
            .map { fetchMatchesByDate(date, this, it) }
            .subscribeOn(Schedulers.io())
    }

    /** The instant page's name of [getCombinedObservable]. */
    fun fetchMatchList() = getCombinedObservable()

    /**
     * The first call also begins the five-second updates. zip waits for all three io fetches and
     * emits one Triple. A failed request shows up as null in its slot rather than as an error,
     * because each fetch wraps its result in a Holder, and RxJava rejects null items.
     */
    fun getCombinedObservable(): Observable<Triple<MatchBasketListResponse?, MatchFollowIdsResponse?, Map<String, List<MatchListIndexModel>>?>> {
        startPolling()
        return Observable.zip(
            instantMatchObservable(),
            followIdsObservable(),
            indexObservable(),
            { value1, value2, value3 -> combine(value1, value2, value3) }
        ).subscribeOn(Schedulers.io())
    }

    // what: 1 live match list, 2 instant match map, 3 followed match map, 4 index map
    private fun handleResult(message: Message?) {
        if (message == null) {
            return
        }
        val type = message.what
        @Suppress("UNCHECKED_CAST")
        when (type) {
            1 -> {
                // A wrong obj type becomes null through as?, and listeners still receive that
                // null.
                val tempList = message.obj as? List<MatchBasketModel>
                listeners.forEach { it.onMatchListChanged(tempList) }
            }
            2 -> {
                val map = message.obj as? HashMap<String, MatchBasketModel>
            }
            3 -> {
                val map = message.obj as? HashMap<String, MatchBasketModel>
            }
            4 -> {
                val indexMap = (message.obj as? Map<String, List<MatchListIndexModel>>)
                if (indexMap?.isNotEmpty() == true) {
                    listeners.forEach { it.onIndexChanged(indexMap) }
                }
            }
            else -> Unit
        }
    }

    private fun fetchMatchesByDate(
        date: String,
        manager: BasketLiveStateManager,
        trigger: String
    ): Holder<MatchBasketListResponse?> {
        // The book id comes from the basket setting, with "31" used when there is no setting or no
        // bookId.
        val requestResult = NetworkClient.getInstance().syncRequest(
            CollectBasketRequest(
                "basketball",
                date,
                MatchSettingManager.getInstance().getBasketSetting()?.bookId ?: "31"
            ),
            MatchBasketListResponse::class.java
        )
        // A failed or null result becomes a null response instead of an exception.
        val response = if (requestResult?.isSucceed == true) requestResult.get() else null
        // Matches without a matchId are dropped and the rest are keyed by it. When two matches
        // share an id, the later one wins. No response gives an empty map, which is still posted.
        val matchMap = response?.matchList
            ?.filter { it.matchId != null }
            ?.associateByTo(HashMap()) { it.matchId as String }
            ?: HashMap<String, MatchBasketModel>()
        // Posted as what=3 before returning, so the map reaches the main thread separately from
        // the Observable result.
        val handlerMessage = manager.mainThreadHandler.obtainMessage(3, matchMap)
        manager.mainThreadHandler.sendMessage(handlerMessage)
        return Holder(response)
    }

    /**
     * One-shot io fetch of followed match ids, which yields a null value when the request fails.
     */
    private fun followIdsObservable(): Observable<Holder<MatchFollowIdsResponse?>> {
        return Observable.just("")
            .map { fetchFollowIds(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchFollowIds(trigger: String): Holder<MatchFollowIdsResponse?> {
        val requestResult = NetworkClient.getInstance()
            .syncRequest(BasketFollowListRequest(), MatchFollowIdsResponse::class.java)
        val response = if (requestResult?.isSucceed == true) requestResult.get() else null
        return Holder(response)
    }

    private fun indexObservable(): Observable<Holder<Map<String, List<MatchListIndexModel>>>> {
        return Observable.just("")
            .map { fetchIndex(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the same index request as the timer, but with 1 in place of 0, and the string body
     * goes to parseIndexMap even when it is null.
     */
    private fun fetchIndex(trigger: String): Holder<Map<String, List<MatchListIndexModel>>> {
        val requestResult = NetworkClient.getInstance().syncStringRequest(
            BasketDetailRequest(
                MatchSettingManager.getInstance().getBasketSetting()?.bookId ?: "31",
                1
            )
        )
        val response = if (requestResult?.isSucceed == true) requestResult.get() else null
        val indexMap = MatchListIndexModel.parseIndexMap(response)
        return Holder(indexMap)
    }

    private fun combine(
        first: Holder<MatchBasketListResponse?>,
        second: Holder<MatchFollowIdsResponse?>,
        third: Holder<Map<String, List<MatchListIndexModel>>>
    ): Triple<MatchBasketListResponse?, MatchFollowIdsResponse?, Map<String, List<MatchListIndexModel>>?> {
        // Unwraps the Holders so the Triple carries plain nullable values.
        return Triple(first.value, second.value, third.value)
    }

    private fun instantMatchObservable(): Observable<Holder<MatchBasketListResponse?>> {
        return Observable.just("")
            .map { fetchInstantMatches(this, it) }
            .subscribeOn(Schedulers.io())
    }

    private fun fetchInstantMatches(
        manager: BasketLiveStateManager,
        trigger: String
    ): Holder<MatchBasketListResponse?> {
        val requestResult = NetworkClient.getInstance()
            .syncRequest(BasketListRequest("basketball"), MatchBasketListResponse::class.java)
        val response = if (requestResult?.isSucceed == true) requestResult.get() else null
        // Builds the same keyed map as the date fetch, but posts it as what=2.
        val matchMap = response?.matchList
            ?.filter { it.matchId != null }
            ?.associateByTo(HashMap()) { it.matchId as String }
            ?: HashMap<String, MatchBasketModel>()
        val handlerMessage = manager.mainThreadHandler.obtainMessage(2, matchMap)
        manager.mainThreadHandler.sendMessage(handlerMessage)
        // Passes the response's switchTime, or null when the request failed, to
        // AppBaseInfoManager.
        AppBaseInfoManager.getInstance().updateSwitchTime(response?.switchTime)
        return Holder(response)
    }

    private fun isValidModel(model: MatchBasketModel?): Boolean {
        return model != null
    }

    /**
     * Called on an io thread for each timer tick, and it makes its two blocking requests one after
     * the other.
     */
    private fun fetchMatchListAndIndex(
        tick: Long
    ): Pair<MatchBasketListResponse?, Map<String, List<MatchListIndexModel>>?> {
        val listResponse = NetworkClient.getInstance()
            .syncRequest(BasketLiveRequest("basketball"), MatchBasketListResponse::class.java)
        val matchListResponse = if (listResponse.isSucceed) listResponse.get() else null
        val indexResponse = NetworkClient.getInstance().syncStringRequest(
            BasketDetailRequest(
                MatchSettingManager.getInstance().getBasketSetting()?.bookId ?: "31",
                0
            )
        )
        val indexValue = if (indexResponse?.isSucceed == true) indexResponse.get() else null
        val indexMap = MatchListIndexModel.parseIndexMap(indexValue)
        return matchListResponse to indexMap
    }

    /**
     * Runs on the main thread through observeOn. It still goes through the handler, so listeners
     * are called on a later main-loop pass and not inside the subscriber.
     */
    private fun postResults(pair: Pair<MatchBasketListResponse?, Map<String, List<MatchListIndexModel>>?>?) {
        try {
            val response = pair?.first
            val matches = ArrayList<MatchBasketModel>()
            // Keeps only non-null models that have a matchId. For example, five matches with one
            // missing its id post a four-item list. An empty or fully filtered list sends no
            // what=1 message, so listeners keep their previous list.
            response?.matchList
                ?.takeIf { it.isNotEmpty() }
                ?.filter { isValidModel(it) }
                ?.forEach { model ->
                    if (model.matchId != null) {
                        matches.add(model)
                    }
                }
            if (matches.isNotEmpty()) {
                mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(1, matches))
            }
            val indexMap = pair?.second
            // Index data is sent only when it is non-empty, whether or not any matches were sent.
            if (indexMap?.isNotEmpty() == true) {
                mainThreadHandler.sendMessage(
                    mainThreadHandler.obtainMessage(4, indexMap)
                )
            }
        } catch (ignore: Exception) {
        }
    }

    private fun logError(throwable: Throwable) {
        // Does nothing outside debug builds.
        if (BuildInfoState.isDebug()) {
            println()
        }
    }
}
