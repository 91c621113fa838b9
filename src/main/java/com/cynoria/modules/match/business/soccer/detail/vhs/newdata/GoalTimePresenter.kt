package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.cynoria.modules.match.business.soccer.detail.model.GoalTeamStaticModel

/**
 * Goal time row with team statistics as data: matchInfo fills the team header, and timeType 0 shows
 * the totals, any other value the per-side figures; the model may be null.
 */
@RenderedViewHolder(GoalTimeVh::class)
open class GoalTimePresenter(
    val matchInfo: MatchBaseInfoResponse?,
    val timeType: Int,
    model: GoalTeamStaticModel?
) : BaseSelfRefreshPresenter<GoalTeamStaticModel>(model)
