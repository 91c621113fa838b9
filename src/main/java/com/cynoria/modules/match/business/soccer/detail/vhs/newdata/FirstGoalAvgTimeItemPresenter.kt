package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.FirstGoalAvgTimeModel

/**
 * Row for average first-goal time, with its minutes defaulting to 0.
 */
@RenderedViewHolder(FirstGoalAvgTimeItemVh::class)
class FirstGoalAvgTimeItemPresenter protected constructor() :
    BaseSelfRefreshPresenter<FirstGoalAvgTimeModel>(null) {
    var firstGoalAvgTime = 0
        private set

}
