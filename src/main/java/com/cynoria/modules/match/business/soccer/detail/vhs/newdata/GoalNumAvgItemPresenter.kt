package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.GoalAvgModel

/**
 * Row for average goals, with its count starting at 0 and read-only from outside.
 */
@RenderedViewHolder(GoalNumAvgItemVh::class)
class GoalNumAvgItemPresenter protected constructor() :
    BaseSelfRefreshPresenter<GoalAvgModel>(null) {
    var goalNumAvg = 0
        private set

}
