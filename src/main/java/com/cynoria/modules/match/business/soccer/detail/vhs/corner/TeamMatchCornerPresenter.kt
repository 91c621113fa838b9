/*
 * Holds a list of corner models together with a base team id, a ratio and a selected index. A view
 * holder can read these values through the getters. updateRatioAndIndex replaces the ratio and the
 * index as a pair and then calls refreshSelf.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerModel

@RenderedViewHolder(TeamMatchCornerVh::class)
class TeamMatchCornerPresenter(
    info: List<SoccerCornerModel>?,
    private val baseTeamId: String?
) : BaseSelfRefreshPresenter<List<SoccerCornerModel>>(info) {

    /**
     * Starts at 9.5 with index 0 and keeps those values until updateRatioAndIndex is called.
     */
    private var ratio: Float = 9.5f
    private var selectedIndex: Int = 0

    fun getBaseTeamId(): String? = baseTeamId
    fun getRatio(): Float = ratio
    fun getSelectedIndex(): Int = selectedIndex

    fun updateRatioAndIndex(ratio: Float, selectedIndex: Int) {
        this.ratio = ratio
        this.selectedIndex = selectedIndex
        // Runs after both fields are assigned, so the refresh sees the new pair together.
        this.refreshSelf()
    }
}
