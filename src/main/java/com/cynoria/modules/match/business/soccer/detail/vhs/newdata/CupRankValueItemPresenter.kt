/*
 * A cup-rank row drawn by CupRankValueItemVh, built with its index and both team ids; the rank
 * model is attached later and redraws the row.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.TeamRankModel

@RenderedViewHolder(CupRankValueItemVh::class)
class CupRankValueItemPresenter(
    val index: Int, val homeTeamId: String?, val awayTeamId: String?
) : BaseSelfRefreshPresenter<Any>(null) {
    var teamRank: TeamRankModel? = null
        set(teamRank) {
            // The field must be stored before refreshSelf runs, or the redraw would still see the
            // previous rank.
            field = teamRank
            refreshSelf()
        }

}
