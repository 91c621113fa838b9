/*
 * A future-match row drawn by MatchFutureItemVh: the match model becomes the row data, and the
 * base team, match id and time travel alongside it.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel

@RenderedViewHolder(MatchFutureItemVh::class)
class MatchFutureItemPresenter(
    model: NativeMatchModel?,
    val baseTeamId: String?,
    val baseMatchId: String?,
    val baseMatchTime: Long?,
    reverse: Boolean?,
    index: Int,
    val removeLine: Boolean = false,
) : BaseSelfRefreshPresenter<NativeMatchModel>(model) {
    // the names the holder reads
    val teamId get() = baseTeamId
    /**
     * These are computed getters, so each read returns the current base value rather than a copy
     * taken at construction.
     */
    val matchId get() = baseMatchId
    val matchTime get() = baseMatchTime


}
