/*
 * Value row presenter whose team item is a mutable field rather than base row data. The row data
 * stays null, and each change to the item refreshes the row.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LeagueTeamItemModel

@RenderedViewHolder(LeagueRankValueItemVh::class)
class LeagueRankValueItemPresenter : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starts null. Each assignment, including null or an equal value, first stores the value and
     * then calls refreshSelf.
     */
    var teamItem: LeagueTeamItemModel? = null
        set(value) {
            field = value
            this.refreshSelf()
        }


}
