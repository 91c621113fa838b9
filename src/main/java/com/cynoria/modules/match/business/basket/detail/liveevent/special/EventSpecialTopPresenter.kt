/*
 * Carries optional match base info for the top header row, annotated with EventSpecialTopItemVh;
 * only this class sets it.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.special

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo

@RenderedViewHolder(EventSpecialTopItemVh::class)
class EventSpecialTopPresenter {
  var baseInfo: MatchSoccerBaseInfo? = null
    private set

}
