/*
 * A title row for the cup-rank team table, drawn by CupRankTeamTitleVh; it hands null data to its
 * base.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CupRankTeamTitleVh::class)
class CupRankTeamTitlePresenter() : BaseSelfRefreshPresenter<Any>(null) {
}
