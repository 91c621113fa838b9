/*
 * Team title row presenter that holds a team name and logo, plus a selected team name that
 * refreshes the row whenever it is set.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LeagueRankTeamTitleVh::class)
class LeagueRankTeamTitlePresenter(val teamName: String?, val teamLogo: String?) : BaseSelfRefreshPresenter<Any>(null) {

    var selectedTeamName: String? = null
        set(value) {
            field = value
            // Runs after the assignment, so the refresh sees the new name. Every set refreshes,
            // even when the value is unchanged or null.
            this.refreshSelf()
        }


}
