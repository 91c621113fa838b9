package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Title row for red and yellow cards: the tournament title becomes the row data and may be null.
 */
@RenderedViewHolder(RedYellowTeamTitleVh::class)
class RedYellowTeamTitlePresenter(tournament: String?) :
    BaseSelfRefreshPresenter<String>(tournament)
