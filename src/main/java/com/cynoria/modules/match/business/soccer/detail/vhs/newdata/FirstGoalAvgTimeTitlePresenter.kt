/*
 * A title row for the first-goal average time block, drawn by FirstGoalAvgTimeTitleVh; it is typed
 * on MatchBaseInfoResponse but created with null data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(FirstGoalAvgTimeTitleVh::class)
class FirstGoalAvgTimeTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<MatchBaseInfoResponse>(null) {

}
