/*
 * A title row for the goal-count average block, drawn by GoalNumAvgTitleVh; it is typed on
 * MatchBaseInfoResponse but starts with null data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(GoalNumAvgTitleVh::class)
class GoalNumAvgTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<MatchBaseInfoResponse>(null) {

}
