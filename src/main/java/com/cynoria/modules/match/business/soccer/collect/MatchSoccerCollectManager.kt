package com.cynoria.modules.match.business.soccer.collect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * Follows and unfollows soccer matches (sport "1") and tells every list and page showing a match
 * when its follow state changed: listeners kept by match id (list rows) and observers bound to a
 * lifecycle (whole lists), the latter dropped when their owner is destroyed.
 */
class MatchSoccerCollectManager private constructor() {

    private val collectMap = HashMap<String, ArrayList<SoccerCollectListener>>()
    private val observers = ArrayList<SoccerCollectListener>()

    fun addCollectListener(matchId: String?, listener: SoccerCollectListener?) {
        if (matchId.isNullOrEmpty() || listener == null) return
        val list = collectMap.getOrPut(matchId) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun removeCollectListener(matchId: String?, listener: SoccerCollectListener?) {
        if (matchId.isNullOrEmpty() || listener == null) return
        collectMap[matchId]?.remove(listener)
    }

    fun addListener(matchId: String?, listener: SoccerCollectListener?) = addCollectListener(matchId, listener)

    fun removeListener(matchId: String?, listener: SoccerCollectListener?) = removeCollectListener(matchId, listener)

    /** Hears every match's changes until [owner] is destroyed. */
    fun addObserver(owner: LifecycleOwner, listener: SoccerCollectListener) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        if (!observers.contains(listener)) observers.add(listener)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(listener)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun addListener(owner: LifecycleOwner, listener: SoccerCollectListener) = addObserver(owner, listener)

    /**
     * Sends the follow (1) or unfollow (0) of [matchId]; once the server accepts it every listener
     * of the match and every observer hears the new state. A missing id or state sends nothing.
     */
    fun updateCollect(matchId: String?, state: Int?, callback: CollectResultCallback?) {
        if (matchId.isNullOrEmpty() || state == null) return
        NetworkClient.getInstance().request(CollectRequest(state, matchId, "1"), object : BusinessResponseCallback<Any>() {
            override fun onSuccess(result: Any?) {
                notifyChanged(matchId, state)
                callback?.onCollectResult(true, state)
                ArenaToast.toast(if (state == 1) "关注成功" else "取消关注")
            }

            override fun onError(requestException: Exception?, businessException: BusinessRequestException?) {
                callback?.onCollectResult(false, state)
                ArenaToast.toast(if (state == 1) "关注失败" else "取消关注失败")
            }
        })
    }

    fun changeCollect(matchId: String?, state: Int?, callback: CollectResultCallback?) = updateCollect(matchId, state, callback)

    fun collect(matchId: String?, state: Int?, callback: CollectResultCallback?) = updateCollect(matchId, state, callback)

    fun changeFollowState(matchId: String?, state: Int?, callback: CollectResultCallback?) = updateCollect(matchId, state, callback)

    private fun notifyChanged(matchId: String, state: Int) {
        collectMap[matchId]?.toList()?.forEach { it.onCollectChanged(matchId, state) }
        observers.toList().forEach { it.onCollectChanged(matchId, state) }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: MatchSoccerCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchSoccerCollectManager() }

        @JvmStatic
        fun getInstance(): MatchSoccerCollectManager = instance
    }
}
