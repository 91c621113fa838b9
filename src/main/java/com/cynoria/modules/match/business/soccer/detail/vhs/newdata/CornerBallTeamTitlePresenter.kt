/*
 * A section-title row for the corner-ball team header, drawn by CornerBallTeamTitleVh; it passes
 * null to its base, so it carries no row data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CornerBallTeamTitleVh::class)
class CornerBallTeamTitlePresenter protected constructor() : BaseSelfRefreshPresenter<String>(null) {

}
