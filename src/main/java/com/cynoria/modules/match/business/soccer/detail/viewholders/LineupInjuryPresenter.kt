/*
 * Wraps a LineUpNewResponse as the model for LineupInjuryVh; the presenter adds no state or logic
 * of its own.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse

@RenderedViewHolder(LineupInjuryVh::class)
class LineupInjuryPresenter(info: LineUpNewResponse) : BasePresenter<LineUpNewResponse>(info)
