/*
 * Callbacks for a player-rating view, which receives a finished request, paged player ratings
 * flagged as first, and rating info.
 */
package com.cynoria.modules.match.business.soccer.detail.page

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp

interface SoccerPlayerRatingView : BaseMvpContract.IMvpView {

    fun onRatingRequestDone()

    fun onPlayerRatingsLoaded(isFirst: Boolean, list: List<Any>?)

    fun onPlayerRatingInfo(info: SoccerPlayerRatingInfoResp?)
}
