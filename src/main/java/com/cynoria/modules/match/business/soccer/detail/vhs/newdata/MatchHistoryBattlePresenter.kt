/*
 * A head-to-head block drawn by MatchHistoryBattleVh; the match list becomes the row data, and
 * three tab flags, which start false and can only change through updateTabs, tell the holder which
 * views to show.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel

@RenderedViewHolder(MatchHistoryBattleVh::class)
class MatchHistoryBattlePresenter(
    val sportId: String?,
    val baseInfo: MatchBaseInfo?,
    matches: List<NativeMatchModel>?
) : BaseSelfRefreshPresenter<List<NativeMatchModel>>(matches) {

    /**
     * The setters are private so that every flag change goes through updateTabs and its redraw.
     */
    var isShowHomeTab = false
        private set
    var isShowAwayTab = false
        private set
    var isShowTotalTab = false
        private set

    fun updateTabs(
        showHomeTab: Boolean,
        showAwayTab: Boolean,
        showTotalTab: Boolean,
    ) {
        this.isShowHomeTab = showHomeTab
        this.isShowAwayTab = showAwayTab
        this.isShowTotalTab = showTotalTab
        // The redraw runs after all three flags are set, so the holder never sees a half-updated
        // set.
        refreshSelf()
    }

}
