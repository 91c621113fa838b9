/*
 * Single-method callback passing a possibly null match model and an integer state.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.modules.home.business.recommend.model.MatchRecommendModel

fun interface MatchRecommendListener {
    fun onMatchChanged(model: MatchRecommendModel?, state: Int)
}
