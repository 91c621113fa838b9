/*
 * Data-less presenter, passing null to BasePresenter and rendered by MatchLineupItemVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchLineUpTitle
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerTeamModel

@RenderedViewHolder(MatchLineupItemVh::class)
class MatchLineupPresenter protected constructor() : BasePresenter<Any>(null) {
    var titles: List<MatchLineUpTitle>? = null
        private set
    /**
     * Both properties have private setters; lateinit team throws
     * UninitializedPropertyAccessException if it is read before being assigned.
     */
    lateinit var team: MatchSoccerTeamModel
        private set
}
