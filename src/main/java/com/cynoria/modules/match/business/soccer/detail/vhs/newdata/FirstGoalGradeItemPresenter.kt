package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.FirstGoalGradeModel

/**
 * Grade row for the first goal: grade 1 shows the scored-first counts, 2 the conceded-first ones;
 * the model becomes the row data and may be null.
 */
@RenderedViewHolder(FirstGoalGradeItemVh::class)
class FirstGoalGradeItemPresenter(val grade: Int, model: FirstGoalGradeModel?) :
    BaseSelfRefreshPresenter<FirstGoalGradeModel>(model)
