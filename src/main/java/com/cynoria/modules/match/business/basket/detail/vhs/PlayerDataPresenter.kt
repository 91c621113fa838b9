/*
 * Gives PlayerDataVh a nullable PlayerDataResp as item data, together with the match base info. It
 * also tracks a selected index that starts at 0 and can be changed through updateSelectedIndex or
 * by direct assignment.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo

@RenderedViewHolder(PlayerDataVh::class)
class PlayerDataPresenter(
    val matchInfo: MatchSoccerBaseInfo?,
    info: PlayerDataResp?
) :
    BaseSelfRefreshPresenter<PlayerDataResp>(info) {

    var selectedIndex = 0

    /**
     * Stores the index as given, with no range check against the data.
     */
    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
