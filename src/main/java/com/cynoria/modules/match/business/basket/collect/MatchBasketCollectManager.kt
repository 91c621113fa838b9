package com.cynoria.modules.match.business.basket.collect

import androidx.lifecycle.LifecycleOwner
import com.cynoria.modules.match.business.soccer.collect.MatchCollectManager

/**
 * Follows and unfollows basketball matches (sport "2"), under the names the basketball lists call;
 * each listener hears a change under all three of the names they override.
 */
class MatchBasketCollectManager private constructor() : MatchCollectManager<BasketCollectListener>("2") {

    /** Hears every match's changes until [owner] is destroyed. */
    fun addCollectListener(owner: LifecycleOwner, listener: BasketCollectListener) = observe(owner, listener)

    fun bindObserver(owner: LifecycleOwner, listener: BasketCollectListener) = observe(owner, listener)

    fun bindListener(owner: LifecycleOwner, listener: BasketCollectListener) = observe(owner, listener)

    fun updateCollectState(matchId: String?, state: Int?, callback: CollectResultListener?) = updateCollect(matchId, state, callback)

    override fun notifyListener(listener: BasketCollectListener, matchId: String, state: Int) {
        listener.onCollectChanged(matchId, state)
        listener.onCollectUpdated(matchId, state)
        listener.onBasketCollectChanged(matchId, state)
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: MatchBasketCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchBasketCollectManager() }

        @JvmStatic
        fun getInstance(): MatchBasketCollectManager = instance

        @JvmStatic
        fun instance(): MatchBasketCollectManager = instance
    }
}
