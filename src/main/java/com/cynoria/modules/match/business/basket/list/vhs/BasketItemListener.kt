/*
 * Lets a basketball row report a tap on its presenter or a replaced match model.
 */
package com.cynoria.modules.match.business.basket.list.vhs

import com.cynoria.modules.match.business.basket.model.MatchBasketModel

interface BasketItemListener {
    fun onItemClicked(itemPresenter: MatchBasketItemPresenter?)
    fun onModelChanged(newModel: MatchBasketModel?)
}
