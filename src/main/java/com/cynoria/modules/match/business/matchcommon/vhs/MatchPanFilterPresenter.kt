/*
 * Holds one group of soccer matches for a pan filter chip drawn by MatchPanFilterVh. Two flags
 * pick which line value the chip reads, and a callback gets the chip's line value and new selected
 * state when it is tapped.
 */
package com.cynoria.modules.match.business.matchcommon.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import java.util.TreeSet

@RenderedViewHolder(MatchPanFilterVh::class)
class MatchPanFilterPresenter(
    private val rangBall: Boolean,
    matches: TreeSet<MatchSoccerModel?>?,
    private var selected: Boolean,
    private val firstPan: Boolean,
    private val itemClick: (Float, Boolean) -> Unit,
) : BaseSelfRefreshPresenter<TreeSet<MatchSoccerModel?>?>(matches) {
    val isRangBall: Boolean get() = rangBall
    val isFirstPan: Boolean get() = firstPan
    fun isSelected(): Boolean = selected
    /**
     * refreshSelf runs after the assignment, so the refresh sees the new value; itemClick is not
     * called from here.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
        refreshSelf()
    }
    fun getItemClick(): (Float, Boolean) -> Unit = itemClick
}
