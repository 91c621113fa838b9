/*
 * Wraps a nullable list of MatchSoccerOtherLiveData for MatchRatioDataVh; because the model type
 * is nullable, the base presenter may hold null as well as an empty list.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

@RenderedViewHolder(MatchRatioDataVh::class)
class MatchRatioDataPresenter(liveData: List<MatchSoccerOtherLiveData>?) :
    BaseSelfRefreshPresenter<List<MatchSoccerOtherLiveData>?>(liveData)
