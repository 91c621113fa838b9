/*
 * Pairs a LineUpNewResponse model with an optional ScoreTextListener for LineupSubstitutionVh.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener

/**
 * substitutionView is nullable, and the presenter only stores it, passing it on untouched.
 */
@RenderedViewHolder(LineupSubstitutionVh::class)
class LineupSubstitutionPresenter(info: LineUpNewResponse, val substitutionView: ScoreTextListener?) :
    BasePresenter<LineUpNewResponse>(info)
