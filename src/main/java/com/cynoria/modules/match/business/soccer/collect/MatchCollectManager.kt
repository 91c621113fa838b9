package com.cynoria.modules.match.business.soccer.collect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.match.business.matchcommon.util.CollectCallback
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * Follows and unfollows the matches of one sport ([sportId]) and tells every list and page showing a
 * match when its follow state changed: listeners kept by match id (list rows) and observers bound to
 * a lifecycle (whole lists), the latter dropped when their owner is destroyed.
 */
abstract class MatchCollectManager<L : Any>(private val sportId: String) {

    private val collectMap = HashMap<String, ArrayList<L>>()
    private val observers = ArrayList<L>()

    fun addListener(matchId: String?, listener: L?) {
        if (matchId.isNullOrEmpty() || listener == null) return
        val list = collectMap.getOrPut(matchId) { ArrayList() }
        if (!list.contains(listener)) list.add(listener)
    }

    fun removeListener(matchId: String?, listener: L?) {
        if (matchId.isNullOrEmpty() || listener == null) return
        collectMap[matchId]?.remove(listener)
    }

    /** Hears every match's changes until [owner] is destroyed. */
    protected fun observe(owner: LifecycleOwner, listener: L) {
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

    /**
     * Sends the follow (1) or unfollow (0) of [matchId]; once the server accepts it every listener
     * of the match and every observer hears the new state. A missing id or state sends nothing.
     */
    fun updateCollect(matchId: String?, state: Int?, callback: CollectCallback?) {
        if (matchId.isNullOrEmpty() || state == null) return
        NetworkClient.getInstance().request(CollectRequest(state, matchId, sportId), object : BusinessResponseCallback<Any>() {
            override fun onSuccess(result: Any?) {
                val listeners = (collectMap[matchId]?.toList() ?: emptyList()) + observers.toList()
                listeners.forEach { notifyListener(it, matchId, state) }
                callback?.onCollectResult(true, state)
                ArenaToast.toast(if (state == 1) "关注成功" else "取消关注")
            }

            override fun onError(requestException: Exception?, businessException: BusinessRequestException?) {
                callback?.onCollectResult(false, state)
                ArenaToast.toast(if (state == 1) "关注失败" else "取消关注失败")
            }
        })
    }

    fun changeFollowState(matchId: String?, state: Int?, callback: CollectCallback?) = updateCollect(matchId, state, callback)

    protected abstract fun notifyListener(listener: L, matchId: String, state: Int)
}
