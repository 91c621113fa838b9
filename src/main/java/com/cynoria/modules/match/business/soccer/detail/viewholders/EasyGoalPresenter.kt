/*
 * Declares a self-refreshing presenter whose item is an EasyGoalResponse and which is annotated
 * with EasyGoalVh. It also carries the live response and a list of special events.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.EasyGoalResponse
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp

@RenderedViewHolder(EasyGoalVh::class)
class EasyGoalPresenter protected constructor() :
    BaseSelfRefreshPresenter<EasyGoalResponse>(null) {

    /**
     * Both fields have private setters and are never assigned here, so outside code can only read
     * them.
     */
    var liveResp: MatchSoccerDetailLiveResp? = null
        private set
    var eventSpecials:List<EventSpecialModel>? = null
        private set
}
