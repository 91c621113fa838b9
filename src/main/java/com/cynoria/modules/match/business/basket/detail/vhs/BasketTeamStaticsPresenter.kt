/*
 * Passes the live statistics list to the base presenter as the item data for BasketTeamStaticsVh.
 * It also keeps the match base info, a fold callback that takes a Boolean, and an expanded flag
 * that starts true.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveStatic

@RenderedViewHolder(BasketTeamStaticsVh::class)
class BasketTeamStaticsPresenter(
    val matchInfo: MatchSoccerBaseInfo?,
    staticsList: List<MatchSoccerDetailLiveStatic>?,
    val foldClick: (Boolean) -> Unit
) : BaseSelfRefreshPresenter<List<MatchSoccerDetailLiveStatic>>(staticsList) {

    var isExpanded = true

    /**
     * Only flips the flag; it calls neither foldClick nor any refresh itself.
     */
    fun toggleExpanded() {
        isExpanded = !isExpanded
    }
}
