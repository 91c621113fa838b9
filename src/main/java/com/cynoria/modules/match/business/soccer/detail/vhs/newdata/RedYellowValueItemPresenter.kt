package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.TeamRedYellowModel

/**
 * Shows two red and yellow card models for one row; row picks the averages (1 all, 2 home, 3 away)
 * and either model may be null.
 */
@RenderedViewHolder(RedYellowValueItemVh::class)
class RedYellowValueItemPresenter(
    val row: Int,
    val firstModel: TeamRedYellowModel?,
    val secondModel: TeamRedYellowModel?
) : BaseSelfRefreshPresenter<Any>(null)
