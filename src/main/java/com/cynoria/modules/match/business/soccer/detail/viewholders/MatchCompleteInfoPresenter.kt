/*
 * Holds an optional MatchSoccerDetailLiveUpResp for MatchCompleteInfoVh in a field of its own,
 * while the base model is null.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveUpResp

@RenderedViewHolder(MatchCompleteInfoVh::class)
class MatchCompleteInfoPresenter protected constructor() : BasePresenter<Any>(null) {
    /**
     * Starts null; it is readable from anywhere but assignable only inside this class.
     */
    var completeInfo: MatchSoccerDetailLiveUpResp? = null
        private set
}
