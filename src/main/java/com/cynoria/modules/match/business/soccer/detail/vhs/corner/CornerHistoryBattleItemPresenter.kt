/*
 * Presenter for one past head-to-head match in the corner history list, carrying the corner model
 * and the team id used for colouring.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerModel

@RenderedViewHolder(CornerHistoryBattleItemVh::class)
class CornerHistoryBattleItemPresenter(model: SoccerCornerModel, index: Int, baseTeamId : String?):
    BaseSelfRefreshPresenter<SoccerCornerModel>(model) {

    /**
     * Compared against the match's homeTeamId in CornerHistoryBattleItemVh to decide which side's
     * name gets highlighted.
     */
    val baseTeamId = baseTeamId
}
