package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * Tournament row; unlike SoccerTournamentFilterPresenter, it starts unchecked. The listener sets the
 * check state.
 */
@RenderedViewHolder(FilterTournamentItemVh::class)
class TournamentItemPresenter(
    model: MatchBaseTournamentModel? = null,
    val listener: TournamentItemListener? = null,
) : BaseSelfRefreshPresenter<MatchBaseTournamentModel>(model) {
    var isChecked: Boolean = false
}
