/*
 * Keeps the latest instant and followed basketball match maps, and turns live list messages into
 * list and score-change callbacks for BasketListCallback listeners. In handleResult, what=2 and
 * what=3 replace the two maps. what=1 calls onListChanged and then collectScoreChanges, which
 * compares each match with its stored copy and overwrites that copy. The listeners list is
 * internal so EleBasketLifecycleObserver can remove a callback on destroy.
 */
package com.cynoria.modules.match.business.basket.list.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.network.client.NetworkClient
import io.reactivex.disposables.Disposable

class EleBasketLiveStateManager private constructor() {
    internal val listeners: ArrayList<BasketListCallback>
    /**
     * Matches keyed by matchId. Each what=2 message replaces the map, collectScoreChanges updates
     * it in place, and it is null until the first message.
     */
    private var instantMatchMap: HashMap<String, MatchBasketModel>? = null
    private var disposable: Disposable? = null
    private var followMatchMap: HashMap<String, MatchBasketModel>? = null
    
    companion object {
        @get:JvmName("instanceValue")
        val instance: EleBasketLiveStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EleBasketLiveStateManager() }
        fun getInstance(): EleBasketLiveStateManager = instance
    }
    
    init {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleResult(msg)
            }
        }
        listeners = ArrayList()
    }
    
    private fun collectScoreChanges(matchList: List<MatchBasketModel>?) {
        if (matchList.isNullOrEmpty()) {
            return
        }
        val scoreChanges = ArrayList<ScoreChangeTask>()
        matchList.forEach { matchModel ->
            val matchId = matchModel.matchId ?: return@forEach
            // Only matches already in a map get a previous copy and are updated. New ids are never
            // added, so they report no change until a fresh map contains them.
            val hadPrevious = instantMatchMap?.containsKey(matchId) == true
            var previousMatch: MatchBasketModel? = null
            if (hadPrevious) {
                previousMatch = instantMatchMap?.get(matchId)
                instantMatchMap?.put(matchId, matchModel)
            }
            // When a match is in both maps, the followed copy is the one compared.
            if (followMatchMap?.containsKey(matchId) == true) {
                previousMatch = followMatchMap?.get(matchId)
                followMatchMap?.put(matchId, matchModel)
            }
            buildScoreChange(previousMatch, matchModel)?.let {
                scoreChanges.add(it)
            }
        }
        // Listeners get onScoreChanged only when the list of changes is non-empty.
        if (scoreChanges.isNotEmpty()) {
            listeners.forEach { it.onScoreChanged(scoreChanges) }
        }
    }
    
    /**
     * Returns a task only for a playing match whose home or away score rose, and any missing score
     * gives null. For example, home 50 then 52 with away unchanged gives a task, while home 52
     * then 50 gives null.
     */
    private fun buildScoreChange(previous: MatchBasketModel?, current: MatchBasketModel?): ScoreChangeTask? {
        if (previous == null) {
            return null
        }
        if (current == null) {
            return null
        }
        if (!current.isPlaying()) {
            return null
        }
        val prevHome = previous.normalScore?.team1
        val prevAway = previous.normalScore?.team2
        val currentHome = current.normalScore?.team1
        val currentAway = current.normalScore?.team2
        if (prevHome == null || currentHome == null || prevAway == null || currentAway == null) {
            return null
        }
        val homeChanged = prevHome < currentHome
        val awayChanged = prevAway < currentAway
        if (!homeChanged && !awayChanged) {
            return null
        }
        return ScoreChangeTask(current, prevHome, currentHome, prevAway, currentAway)
    }
    
    // what: 1 live match list, 2 instant match map, 3 followed match map
    private fun handleResult(message: Message?) {
        if (message == null) {
            return
        }
        val type = message.what
        when (type) {
            1 -> {
                // Listeners get the list before score changes are collected, and a failed cast
                // hands them null.
                val outerList = (message.obj as? List<MatchBasketModel>)
                listeners.forEach { listener ->
                    listener.onListChanged(outerList)
                }
                collectScoreChanges(outerList)
            }
            2 -> {
                instantMatchMap = message.obj as? HashMap<String, MatchBasketModel>
            }
            3 -> {
                followMatchMap = message.obj as? HashMap<String, MatchBasketModel>
            }
            else -> Unit
        }
    }
    
    fun release() {
        // Asks NetworkClient to cancel by this instance as the sign, then disposes the stored
        // disposable.
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(disposable)
    }
}
