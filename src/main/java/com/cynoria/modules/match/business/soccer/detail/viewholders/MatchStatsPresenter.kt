/*
 * Turns a live detail response into what ItemDetailInfoVh shows: both team names and a map from
 * statistic type id to a home/away pair of counts. The fields stay null until loadStats runs.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.text.TextUtils
import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveStatic

@RenderedViewHolder(ItemDetailInfoVh::class)
class MatchStatsPresenter : BasePresenter<Any>(null) {
    var homeTeamName: String?= null
        private set
    var awayTeamName: String? = null
        private set
    var statsMap: HashMap<String, Pair<Int, Int>>? = null
        private set

    /**
     * Each call builds a fresh map instead of merging into the old one, so a null resp leaves an
     * empty map and null names.
     */
    fun loadStats(resp: MatchSoccerDetailLiveResp?) {
        homeTeamName = resp?.mMatchSoccerInfo?.homeInfo?.cnAlias
        awayTeamName = resp?.mMatchSoccerInfo?.awayInfo?.cnAlias
        statsMap = HashMap()
        resp?.staticList?.forEach { item: MatchSoccerDetailLiveStatic ->
            val typeId = item.typeId
            // TextUtils.isEmpty is true for null as well as "", so the typeId!! below cannot
            // throw, and items without an id are dropped.
            if (!TextUtils.isEmpty(typeId)) {
                // Missing counts become 0: for example, team1 = 3 and team2 = null give Pair(3,
                // 0). A repeated typeId overwrites the earlier pair.
                statsMap!![typeId!!] = Pair(item.team1 ?: 0, item.team2 ?: 0)
            }
        }
    }
}
