/*
 * Holds the inputs for a cup ranking title row: whole and half rank lists, a jump URL, a listener
 * that receives a rank list, and the current rank type.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.soccer.detail.model.TeamRankModel

@RenderedViewHolder(NewDataCupSwitchTitleVh::class)
class CupSwitchTitlePresenter(
    val jumpUrl: String?,
    val whole: List<TeamRankModel>?,
    val half: List<TeamRankModel>?,
    val rankSwitchListener: (List<TeamRankModel>) -> Unit,
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Read once when the presenter is created, from the spHelper value under "score_rank_type"; 0
     * is used when nothing is stored.
     */
    private val rankType: Int =
        MainSpManager.instance.spHelper.getNormalType("score_rank_type", Int::class.java, 0)

    /**
     * Starts from the stored value; changing it writes nothing back and does not call refreshSelf.
     */
    var currentRankType: Int = rankType


}
