/*
 * Rebuilds the ranking table for one team on each bind. The container is cleared first. If there
 * is no team item it gets a NoDataView. Otherwise it adds one LeagueRankValueView for each
 * non-null section in the fixed order total, home, away, recent6. Each view is passed a type
 * string that it maps to its row label and background.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.NoDataView
import kotlinx.android.synthetic.main.league_rank_value_vh_layout.*

class LeagueRankValueItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankValueItemPresenter>(context, parent, R.layout.league_rank_value_vh_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(data: LeagueRankValueItemPresenter?, position: Int) {
        // Clearing first is what stops a recycled holder from stacking rows from earlier binds.
        leagueRankVhLayout.removeAllViews()
        // A null presenter and a null teamItem both end here, with only the no-data view shown.
        val teamModel = data?.teamItem ?: run {
            val v = NoDataView(context)
            leagueRankVhLayout.addView(v)
            return
        }
        teamModel.total?.let {
            val totalView = LeagueRankValueView(context)
            totalView.setTeamData(it, "total")
            leagueRankVhLayout.run {
                addView(totalView)
            }
        }
        teamModel.home?.let {
            val homeView = LeagueRankValueView(context)
            homeView.setTeamData(it, "home")
            leagueRankVhLayout.run {
                addView(homeView)
            }
        }
        teamModel.away?.let {
            val awayView = LeagueRankValueView(context)
            awayView.setTeamData(it, "away")
            leagueRankVhLayout.run {
                addView(awayView)
            }
        }
        // recent6 is passed as "recent", which LeagueRankValueView handles in its else branch.
        teamModel.recent6?.let {
            val orecentView = LeagueRankValueView(context)
            orecentView.setTeamData(it, "recent")
            leagueRankVhLayout.run {
                addView(orecentView)
            }
        }
    }
}
