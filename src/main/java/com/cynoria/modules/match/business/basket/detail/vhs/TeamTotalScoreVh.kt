/*
 * Binds the team-total-score item. It shows the home and away team logos and names, then rebuilds
 * teamTotalScoreLayout from scratch on every bind. Nine TotalScoreDataItemView rows are added in a
 * fixed order, one per label. Each row gets the home team's total, home and away fields first,
 * then the away team's same three. A missing team or field reaches the views as null, not as an
 * error.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.view.TotalScoreDataItemView

/**
 * The context is kept as a property because onBind creates new row views with it.
 */
class TeamTotalScoreVh(val context: Context, parent: ViewGroup) :
    BaseVh<TeamTotalScorePresenter>(context, parent, R.layout.team_total_score_vh_layout) {

    override fun onBind(presenter: TeamTotalScorePresenter?, position: Int) {
        // If the presenter or its item data is null, binding stops here. The views then keep
        // whatever an earlier bind put in them.
        presenter ?: return
        val data = presenter.getItemData() ?: return
        // Either team may be null. Every read below uses ?., so a null team yields null values
        // instead of throwing.
        val homeTeam = data.home
        val awayTeam = data.away

        // Each containerView!! throws NullPointerException if containerView is null. Logo and name
        // may be passed null through the ?. reads.
        containerView!!.findViewById<WebImageView>(R.id.homeTotalScoreLogo).setImageURI(homeTeam?.logo_url)
        containerView!!.findViewById<TextView>(R.id.homeTotalScoreName).setText(homeTeam?.team_name)

        containerView!!.findViewById<WebImageView>(R.id.awayTotalScoreLogo).setImageURI(awayTeam?.logo_url)
        containerView!!.findViewById<TextView>(R.id.awayTotalScoreName).setText(awayTeam?.team_name)

        // Clearing first is required because the same layout is bound again. Without it, a second
        // bind would leave 18 rows instead of 9.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).removeAllViews()
        // Every findViewById here returns the same LinearLayout, so rows are appended in call
        // order. This first row takes total_matches, home_matches and away_matches, home team
        // first.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "总分",
                    homeTeam?.total_matches,
                    homeTeam?.home_matches,
                    homeTeam?.away_matches,
                    awayTeam?.total_matches,
                    awayTeam?.home_matches,
                    awayTeam?.away_matches
                )
            }
        )
        // The band rows start here. Each one reads the total_goal_*, home_goal_* and away_goal_*
        // fields whose suffix matches its label: 70- uses the _70 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "70-",
                    homeTeam?.total_goal_70,
                    homeTeam?.home_goal_70,
                    homeTeam?.away_goal_70,
                    awayTeam?.total_goal_70,
                    awayTeam?.home_goal_70,
                    awayTeam?.away_goal_70
                )
            }
        )
        // Third child: the 71-80 label paired with the _71_80 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "71-80",
                    homeTeam?.total_goal_71_80,
                    homeTeam?.home_goal_71_80,
                    homeTeam?.away_goal_71_80,
                    awayTeam?.total_goal_71_80,
                    awayTeam?.home_goal_71_80,
                    awayTeam?.away_goal_71_80
                )
            }
        )
        // Fourth child: 81-90 with the _81_90 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "81-90",
                    homeTeam?.total_goal_81_90,
                    homeTeam?.home_goal_81_90,
                    homeTeam?.away_goal_81_90,
                    awayTeam?.total_goal_81_90,
                    awayTeam?.home_goal_81_90,
                    awayTeam?.away_goal_81_90
                )
            }
        )
        // Fifth child: 91-100 with the _91_100 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "91-100",
                    homeTeam?.total_goal_91_100,
                    homeTeam?.home_goal_91_100,
                    homeTeam?.away_goal_91_100,
                    awayTeam?.total_goal_91_100,
                    awayTeam?.home_goal_91_100,
                    awayTeam?.away_goal_91_100
                )
            }
        )
        // Sixth child: 101-110 with the _101_110 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "101-110",
                    homeTeam?.total_goal_101_110,
                    homeTeam?.home_goal_101_110,
                    homeTeam?.away_goal_101_110,
                    awayTeam?.total_goal_101_110,
                    awayTeam?.home_goal_101_110,
                    awayTeam?.away_goal_101_110
                )
            }
        )
        // Seventh child: 111-120 with the _111_120 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "111-120",
                    homeTeam?.total_goal_111_120,
                    homeTeam?.home_goal_111_120,
                    homeTeam?.away_goal_111_120,
                    awayTeam?.total_goal_111_120,
                    awayTeam?.home_goal_111_120,
                    awayTeam?.away_goal_111_120
                )
            }
        )
        // Eighth child: 121-130 with the _121_130 fields.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "121-130",
                    homeTeam?.total_goal_121_130,
                    homeTeam?.home_goal_121_130,
                    homeTeam?.away_goal_121_130,
                    awayTeam?.total_goal_121_130,
                    awayTeam?.home_goal_121_130,
                    awayTeam?.away_goal_121_130
                )
            }
        )
        // Ninth and last child: the 130+ label reads the fields suffixed _130. Any new band must
        // keep this same home-then-away argument order.
        containerView!!.findViewById<LinearLayout>(R.id.teamTotalScoreLayout).addView(
            TotalScoreDataItemView(context).apply {
                setViewData(
                    "130+",
                    homeTeam?.total_goal_130,
                    homeTeam?.home_goal_130,
                    homeTeam?.away_goal_130,
                    awayTeam?.total_goal_130,
                    awayTeam?.home_goal_130,
                    awayTeam?.away_goal_130
                )
            }
        )
    }
}
