/*
 * Row presenter for one numbered odds comparison row, with home and away models and an optional
 * description. Either model may be null, and the base row data is null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LeagueOddCompareAway
import com.cynoria.modules.match.business.soccer.detail.model.LeagueOddCompareHome

@RenderedViewHolder(LeagueOddCompareItemVh::class)
class LeagueOddCompareItemPresenter(
    val row: Int,
    val home: LeagueOddCompareHome?,
    val away: LeagueOddCompareAway?,
    val description: String?
) :
    BaseSelfRefreshPresenter<Any>(null) {
    // the names the holder reads
    val homeModel get() = home
    /**
     * A plain getter over away, so it always returns the constructor value, including null.
     */
    val awayModel get() = away
}
