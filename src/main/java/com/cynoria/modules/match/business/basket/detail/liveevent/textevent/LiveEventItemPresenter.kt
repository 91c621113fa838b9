/*
 * Wraps one MatchSoccerDetailLiveEvent as a list item drawn by ItemDetailLiveEventVh, and reports
 * through MatchPartProvider the match part it was built with.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveEvent

@RenderedViewHolder(ItemDetailLiveEventVh::class)
class LiveEventItemPresenter(

    private val matchPart: Int,

    model: MatchSoccerDetailLiveEvent?

    ): BasePresenter<MatchSoccerDetailLiveEvent>(model), MatchPartProvider {

    override fun getMatchPart(): Int {

        return matchPart
    }
}
