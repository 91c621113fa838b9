package com.cynoria.modules.match.business.basket.list.manager

import com.cynoria.modules.match.business.basket.model.MatchBasketModel

/**
 * Receives the whole replacement list on each change; the list may be null. onScoreChanged gets the
 * score increases found in that list, only when there are any.
 */
interface BasketListCallback {
    fun onListChanged(newList: List<MatchBasketModel>?)

    fun onScoreChanged(tasks: List<ScoreChangeTask>)
}
