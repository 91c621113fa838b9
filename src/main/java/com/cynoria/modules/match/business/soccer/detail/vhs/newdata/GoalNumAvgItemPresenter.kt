package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.GoalAvgModel

/**
 * Row for average goals: goalNumAvg 1 shows the overall averages, any other value the home-ground
 * figures; the model becomes the row data and may be null.
 */
@RenderedViewHolder(GoalNumAvgItemVh::class)
class GoalNumAvgItemPresenter(val goalNumAvg: Int, model: GoalAvgModel?) :
    BaseSelfRefreshPresenter<GoalAvgModel>(model)
