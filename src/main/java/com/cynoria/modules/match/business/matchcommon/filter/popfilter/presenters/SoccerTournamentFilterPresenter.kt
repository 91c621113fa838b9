/*
 * Tournament row model for MatchSoccerTournamentFilterVh: wraps an optional
 * MatchBaseTournamentModel handed to the base class, keeps a TournamentFilterListener for check
 * changes, and a mutable isChecked that starts true.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

@RenderedViewHolder(MatchSoccerTournamentFilterVh::class)
class SoccerTournamentFilterPresenter(
    val model: MatchBaseTournamentModel? = null,
    val listener: TournamentFilterListener? = null,
) : BaseSelfRefreshPresenter<MatchBaseTournamentModel>(model) {
    // 前端默认为选中
    var isChecked: Boolean = true

}
