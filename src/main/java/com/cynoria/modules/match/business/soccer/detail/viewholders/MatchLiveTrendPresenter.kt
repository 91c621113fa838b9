/*
 * Holds the state MatchLiveTrendVh needs to draw a live trend: the match base info, trend lists
 * keyed by an integer in a SparseArray, a flat trend list and a selected index, all on a null base
 * model.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.util.SparseArray
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerLiveTrendResponse

@RenderedViewHolder(MatchLiveTrendVh::class)
class MatchLiveTrendPresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {
    var baseInfo: MatchSoccerBaseInfo? = null
        private set
    var trendMap: SparseArray<java.util.ArrayList<MatchSoccerLiveTrendResponse>>? = null
        private set
    var trendList: java.util.ArrayList<MatchSoccerLiveTrendResponse>? = null
        private set

    /**
     * Null means nothing is selected yet; like every field here, it is publicly readable but set
     * only inside the class.
     */
    var selectedIndex: Int? = null
        private set

    /** The trend type the holder draws: the selected one. */
    val trendType: Int? get() = selectedIndex
}
