/*
 * A recent-record block drawn by MatchRecentBattleVh that carries separate home and away match
 * lists plus the base info and sport id, with no row data of its own. Four display flags start
 * false and change only through the two update methods, and each update ends with refreshSelf.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel

@RenderedViewHolder(MatchRecentBattleVh::class)
class MatchRecentBattlePresenter(
    val baseInfo: MatchBaseInfo?,
    val homeList: List<NativeMatchModel>?,
    val awayList: List<NativeMatchModel>?,
    val sportId: String?
) : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Private setters keep every flag change on a path that redraws the row.
     */
    var isShowHomeRecent = false
        private set
    var isShowAwayRecent = false
        private set
    var isShowTotalRecent = false
        private set
    var isShowExtra = false
        private set

    /**
     * This leaves isShowExtra as it was; for example, after updateAllFlags(true, …) a later
     * updateFlags call keeps the extra part shown.
     */
    fun updateFlags(showHomeRecent: Boolean, showAwayRecent: Boolean, showTotalRecent: Boolean) {
        this.isShowHomeRecent = showHomeRecent
        this.isShowAwayRecent = showAwayRecent
        this.isShowTotalRecent = showTotalRecent
        refreshSelf()
    }

    /**
     * Unlike updateFlags, this also sets isShowExtra, with one redraw after all four flags are
     * set.
     */
    fun updateAllFlags(showExtra: Boolean, showHomeRecent: Boolean, showAwayRecent: Boolean, showTotalRecent: Boolean) {
        this.isShowHomeRecent = showHomeRecent
        this.isShowAwayRecent = showAwayRecent
        this.isShowTotalRecent = showTotalRecent
        this.isShowExtra = showExtra
        refreshSelf()
    }
}
