package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.cynoria.modules.match.business.soccer.detail.model.GoalTeamStaticModel

/**
 * Goal time row with team statistics as data; the protected constructor limits creation to
 * subclasses.
 */
@RenderedViewHolder(GoalTimeVh::class)
open class GoalTimePresenter protected constructor() :
    BaseSelfRefreshPresenter<GoalTeamStaticModel>(null) {
    /**
     * Set only inside this class and null until assigned.
     */
    var matchInfo: MatchBaseInfoResponse? = null
        private set
    /**
     * Defaults to 0 until assigned inside this class.
     */
    var timeType: Int = 0
        private set

}
