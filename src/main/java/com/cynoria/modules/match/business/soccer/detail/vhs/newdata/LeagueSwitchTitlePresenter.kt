/*
 * Holds the inputs for a league ranking title row: whole and half team models, a jump URL, a
 * listener that receives one model, and the current rank type.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.soccer.detail.model.LeaguePartTeamModel

@RenderedViewHolder(NewDataLeagueSwitchTitleVh::class)
class LeagueSwitchTitlePresenter(
    val jumpUrl: String?,
    val whole: LeaguePartTeamModel?,
    val half: LeaguePartTeamModel?,
    val rankSwitchListener: (LeaguePartTeamModel) -> Unit,
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Read once at construction, from the spHelper value under "score_rank_type"; defaults to 0
     * when nothing is stored.
     */
    private val rankType: Int =
        MainSpManager.instance.spHelper.getNormalType("score_rank_type", Int::class.java, 0)

    /**
     * Starts from the stored value; changing it neither persists it nor calls refreshSelf.
     */
    var currentRankType: Int = rankType


}
