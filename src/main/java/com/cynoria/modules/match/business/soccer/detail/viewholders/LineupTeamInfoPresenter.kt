/*
 * Wraps a LineUpNewResponse as the model for LineupTeamInfoVh, with no state or behavior beyond
 * what BasePresenter gives.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse

@RenderedViewHolder(LineupTeamInfoVh::class)
class LineupTeamInfoPresenter(info: LineUpNewResponse) : BasePresenter<LineUpNewResponse>(info)
