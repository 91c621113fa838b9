/*
 * Presenter wrapping a LineUpNewResponse, rendered by MatchLineupMapItemVh through its annotation.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener

@RenderedViewHolder(MatchLineupMapItemVh::class)
class MatchLineupNewPresenter(info: LineUpNewResponse) :
    BaseSelfRefreshPresenter<LineUpNewResponse>(info) {
    /**
     * Optional hooks for the holder: a ScoreTextListener and a share-click callback, both null
     * until assigned.
     */
    var lineupView: ScoreTextListener? = null
    var shareClickListener: OnShareClickListener? = null
}
