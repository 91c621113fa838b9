/*
 * Holds one match model with its host and guest scores before and after a change, as an immutable
 * data value.
 */
package com.cynoria.modules.match.business.basket.list.manager

import com.cynoria.modules.match.business.basket.model.MatchBasketModel

data class SoccerGoalPushTask(
    private val newModel: MatchBasketModel?,
    private val oldHostScore: Int,
    private val newHostScore: Int,
    private val oldGuestScore: Int,
    private val newGuestScore: Int
)
