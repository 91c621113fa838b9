/*
 * Callbacks fed by BasketLiveStateManager on the main thread: filtered live match lists and
 * non-empty index maps.
 */
package com.cynoria.modules.match.business.basket.list.manager

import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel

interface MatchLiveListener {
    fun onMatchListChanged(models: List<MatchBasketModel>?)

    fun onIndexChanged(indices: Map<String, List<MatchListIndexModel>>)
}
