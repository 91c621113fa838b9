/*
 * Fixes the shared follow manager to sport "1" and exposes it as one lazily created, synchronised
 * instance. Each follow call here passes straight to updateCollect, and each observe call passes
 * to observe. A change is delivered to a listener through onCollectChanged with the match id and
 * the new state.
 */
package com.cynoria.modules.match.business.soccer.collect

import androidx.lifecycle.LifecycleOwner

/** Follows and unfollows soccer matches (sport "1"), under the names the soccer pages call. */
class MatchSoccerCollectManager private constructor() : MatchCollectManager<SoccerCollectListener>("1") {

    fun addCollectListener(matchId: String?, listener: SoccerCollectListener?) = addListener(matchId, listener)

    fun removeCollectListener(matchId: String?, listener: SoccerCollectListener?) = removeListener(matchId, listener)

    /** Hears every match's changes until [owner] is destroyed. */
    fun addObserver(owner: LifecycleOwner, listener: SoccerCollectListener) = observe(owner, listener)

    /**
     * This overload takes an owner instead of a match id, so the listener hears every match until
     * the owner is destroyed.
     */
    fun addListener(owner: LifecycleOwner, listener: SoccerCollectListener) = observe(owner, listener)

    fun changeCollect(matchId: String?, state: Int?, callback: CollectResultCallback?) = updateCollect(matchId, state, callback)

    /**
     * changeCollect, collect and the inherited changeFollowState all send the same request.
     */
    fun collect(matchId: String?, state: Int?, callback: CollectResultCallback?) = updateCollect(matchId, state, callback)

    override fun notifyListener(listener: SoccerCollectListener, matchId: String, state: Int) {
        listener.onCollectChanged(matchId, state)
    }

    companion object {
        /**
         * The renamed getter keeps the property's Java getter from clashing with the getInstance
         * method below.
         */
        @get:JvmName("instanceValue")
        val instance: MatchSoccerCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchSoccerCollectManager() }

        @JvmStatic
        fun getInstance(): MatchSoccerCollectManager = instance
    }
}
