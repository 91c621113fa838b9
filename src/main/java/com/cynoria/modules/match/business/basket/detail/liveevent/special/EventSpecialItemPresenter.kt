/*
 * Holds the data for one statistics row and is tied by annotation to EventSpecialItemVh. The
 * protected constructor and private setters leave filling to this class, and reading liveStatic
 * before it is set throws.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.special

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveStatic

@RenderedViewHolder(EventSpecialItemVh::class)
class EventSpecialItemPresenter protected constructor() : BasePresenter<Any>(null) {
  lateinit var liveStatic: MatchSoccerDetailLiveStatic
    private set

  var baseInfo: MatchSoccerBaseInfo? = null
    private set
}
