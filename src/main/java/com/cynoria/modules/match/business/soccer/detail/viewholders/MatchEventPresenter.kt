/*
 * Wraps one possibly null MatchSoccerPhaseEvent for ItemDetailLiveEventVh, with an integer
 * lineFlag that the presenter stores but never reads itself.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerPhaseEvent

@RenderedViewHolder(ItemDetailLiveEventVh::class)
class MatchEventPresenter(model: MatchSoccerPhaseEvent?, val lineFlag : Int) :
    BasePresenter<MatchSoccerPhaseEvent>(model)
