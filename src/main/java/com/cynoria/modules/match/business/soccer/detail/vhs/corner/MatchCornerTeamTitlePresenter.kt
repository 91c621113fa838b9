/*
 * Presenter for the corner section header: team name, selected line value, selected tab and the
 * callback fired when either changes.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchCornerTeamTitleVh::class)
class MatchCornerTeamTitlePresenter(
    val teamName : String?,
    val panClickListener: (pan: String, type : Int) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Starting line value. It is the third entry of the option list in MatchCornerTeamTitleVh,
     * matching that picker's default index of 2.
     */
    var pan = "9.5"

    /**
     * Index of the selected segment tab: 0, 1 or 2 for the three labels set on bind.
     */
    var tabPosition = 0
}
