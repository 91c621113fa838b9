/*
 * Keeps one search result row in step with the match's collect state, which can change elsewhere.
 * Binding registers a listener with the shared collect manager under the match id, and unbinding
 * removes it again, so the two calls must stay paired.
 */
package com.cynoria.modules.match.business.matchcommon.search.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.search.model.MatchSearchTeamBean
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.collect.SoccerCollectListener

@RenderedViewHolder(MatchSearchItemVh::class)
class MatchSearchItemPresenter(match: MatchSearchTeamBean) : BaseSelfRefreshPresenter<MatchSearchTeamBean>(match) {

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instance.addCollectListener(itemData?.matchId, collectListener)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        MatchSoccerCollectManager.instance.removeCollectListener(itemData?.matchId, collectListener)
    }

    private val collectListener = object : SoccerCollectListener {
        override fun onCollectChanged(id: String, collect: Int) {
            // Events for other matches are ignored. The local isCollect is updated before
            // refreshSelf so that the rebind reads the new value.
            if (id == itemData?.matchId) {
                itemData?.isCollect = collect
                refreshSelf()
            }
        }
    }
}
