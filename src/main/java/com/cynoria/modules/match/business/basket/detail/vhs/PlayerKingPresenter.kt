/*
 * Gives PlayerKingVh a nullable PlayerKingResp as item data, with the match base info, a
 * no-argument selectClick callback, and a selected index starting at 0.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo

@RenderedViewHolder(PlayerKingVh::class)
class PlayerKingPresenter(
    info: PlayerKingResp?,
    val matchInfo: MatchSoccerBaseInfo?,
    val selectClick:() -> Unit
) :
    BaseSelfRefreshPresenter<PlayerKingResp>(info) {

    var selectedIndex = 0

    /**
     * Assigns the index unchecked and does not invoke selectClick.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
