/*
 * Shows the common title row of the league ranking section. It ignores the presenter, and each
 * bind only makes the win rate title column visible.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.league_rank_common_title_vh_layout.*

class LeagueRankCommonTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<LeagueRankCommonTitlePresenter>(context, parent, R.layout.league_rank_common_title_vh_layout) {
    // Every bind forces the win rate title visible, whatever the presenter holds.
    override fun onBind(data: LeagueRankCommonTitlePresenter?, position: Int) {
        leagueWinRateTitleView.visibility = View.VISIBLE
    }
}
