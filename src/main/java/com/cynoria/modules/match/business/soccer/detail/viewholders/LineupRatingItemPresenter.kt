/*
 * Wraps one SoccerPlayerStaticInfo for LineupRatingItemVh on the self-refreshing base presenter
 * instead of BasePresenter, with no fields or methods added.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerStaticInfo

@RenderedViewHolder(LineupRatingItemVh::class)
class LineupRatingItemPresenter(info: SoccerPlayerStaticInfo) :
    BaseSelfRefreshPresenter<SoccerPlayerStaticInfo>(info)
