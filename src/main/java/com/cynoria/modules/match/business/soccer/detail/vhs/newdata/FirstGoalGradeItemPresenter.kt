package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.FirstGoalGradeModel

/**
 * Grade row for the first goal. The grade starts at 0 and is read-only from outside.
 */
@RenderedViewHolder(FirstGoalGradeItemVh::class)
class FirstGoalGradeItemPresenter protected constructor() :
    BaseSelfRefreshPresenter<FirstGoalGradeModel>(null) {
    var grade = 0
        private set

}
