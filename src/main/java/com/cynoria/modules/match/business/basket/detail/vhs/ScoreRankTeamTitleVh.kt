/*
 * Shows the presenter's title in the text view of a score-rank title row; with a null presenter
 * the text is set to null, which replaces any earlier title.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ScoreRankTeamTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<ScoreRankTeamTitlePresenter>(context, parent, R.layout.score_rank_team_title_vh_layout) {
    override fun onBind(presenter: ScoreRankTeamTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.basketScoreRankTournamentName)!!.text = presenter?.title
    }
}
