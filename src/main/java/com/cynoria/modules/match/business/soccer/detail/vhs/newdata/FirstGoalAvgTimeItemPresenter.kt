package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.FirstGoalAvgTimeModel

/**
 * Row for average first-goal time: firstGoalAvgTime picks the averages (1 all, 2 home, 3 away); the
 * model becomes the row data and may be null.
 */
@RenderedViewHolder(FirstGoalAvgTimeItemVh::class)
class FirstGoalAvgTimeItemPresenter(val firstGoalAvgTime: Int, model: FirstGoalAvgTimeModel?) :
    BaseSelfRefreshPresenter<FirstGoalAvgTimeModel>(model)
