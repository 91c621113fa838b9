package com.cynoria.modules.match.business.basket.list.manager

import com.cynoria.modules.match.business.basket.model.MatchBasketModel

/**
 * Receives the whole replacement list on each change; the list may be null.
 */
interface BasketListCallback {
    fun onListChanged(newList: List<MatchBasketModel>?)
}
