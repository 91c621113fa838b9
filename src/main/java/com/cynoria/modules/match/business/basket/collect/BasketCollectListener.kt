package com.cynoria.modules.match.business.basket.collect

/**
 * Hears a basketball match being followed (1) or unfollowed (0). The lists that listen name the
 * change differently; each overrides the one it uses and [MatchBasketCollectManager] tells all.
 */
interface BasketCollectListener {
    fun onCollectChanged(matchId: String, state: Int) {}

    fun onCollectUpdated(matchId: String, state: Int) {}

    fun onBasketCollectChanged(matchId: String, state: Int) {}
}
