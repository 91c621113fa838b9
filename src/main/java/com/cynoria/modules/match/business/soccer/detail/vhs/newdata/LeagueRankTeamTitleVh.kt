/*
 * Shows the ranking section's team header: a title built from the presenter's team names and the
 * team logo. Glide loads the logo, and it is requested on every bind.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.league_rank_team_title_vh_layout.*

class LeagueRankTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankTeamTitlePresenter>(context, parent, R.layout.league_rank_team_title_vh_layout) {

    override fun onBind(data: LeagueRankTeamTitlePresenter?, position: Int) {
        // teamName and selectedTeamName are joined with no separator. Null or empty names are
        // skipped, so if both are absent the title becomes empty.
        val sb = StringBuffer()
        if (data?.teamName?.isNotEmpty() == true) {
            sb.append(data.teamName)
        }
        if (data?.selectedTeamName?.isNotEmpty() == true) {
            sb.append(data.selectedTeamName)
        }
        leagueRankTeamTitleView.text = sb.toString()
        // The logo load runs even when data is null, in which case a null model is passed.
        Glide.with(context).load(data?.teamLogo).into(teamLogo)
    }
}
