/*
 * A plain data holder drawn by CornerBallValueItemVh that keeps an integer value plus optional
 * home and away TeamCornerBall entries, each read and written through explicit getters and
 * setters.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.TeamCornerBall

@RenderedViewHolder(CornerBallValueItemVh::class)
class CornerBallValueItem {
    private var value = 0
    private var homeCornerBall: TeamCornerBall? = null
    private var awayCornerBall: TeamCornerBall? = null

    fun getValue(): Int {
        return value
    }

    fun getHomeCornerBall(): TeamCornerBall? {
        return homeCornerBall
    }

    fun getAwayCornerBall(): TeamCornerBall? {
        return awayCornerBall
    }

    /**
     * Setters only store the new value; this class is not a self-refresh presenter, so nothing
     * here asks the row to redraw after a change.
     */
    fun setValue(value: Int) {
        this.value = value
    }

    fun setHomeCornerBall(homeCornerBall: TeamCornerBall?) {
        this.homeCornerBall = homeCornerBall
    }

    fun setAwayCornerBall(awayCornerBall: TeamCornerBall?) {
        this.awayCornerBall = awayCornerBall
    }

}
