/*
 * Binds a card comparing the home and away teams' total-score figures in a recycler list. The
 * header gets each team's logo and name, and the row container is cleared and refilled with
 * TotalScoreDataItemView rows: one overall row followed by eight score-range rows. Each row takes
 * a label plus three home values and three away values read from same-suffixed fields of the
 * presenter's itemData. Nothing is bound when the presenter or its itemData is null.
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
 * The layout provides the team header views and the teamTotalScoreLayout row container; context is
 * kept to create row views during binding.
 */
class MatchTotalScoreVh(val context: Context, parent: ViewGroup) : BaseVh<MatchTotalScorePresenter>(
    context,
    parent,
    R.layout.team_total_score_vh_layout
) {
    override fun onBind(presenter: MatchTotalScorePresenter?, position: Int) {
        presenter?.let {
            // With a null itemData the block is skipped whole, so header and rows keep whatever
            // the earlier bind left in this reused holder.
            presenter.itemData?.let { itemData ->
                val homeData = itemData.home
                val awayData = itemData.away
                containerView?.findViewById<WebImageView>(R.id.homeTotalScoreLogo)?.setImageURI(homeData?.logo_url)
                containerView?.findViewById<TextView>(R.id.homeTotalScoreName)?.text = homeData?.team_name
                containerView?.findViewById<WebImageView>(R.id.awayTotalScoreLogo)?.setImageURI(awayData?.logo_url)
                containerView?.findViewById<TextView>(R.id.awayTotalScoreName)?.text = awayData?.team_name

                // Clearing comes before the adds because the holder is reused and the nine rows
                // are added again on every bind; without it rows would pile up.
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.removeAllViews()
                val oneTotalScore = TotalScoreDataItemView(context)
                // Argument order is fixed: the label, then the total_, home_ and away_ prefixed
                // values for the home team, then the same three for the away team; null fields are
                // passed through unchanged.
                oneTotalScore.setViewData(
                    "总分", homeData?.total_matches, homeData?.home_matches, homeData?.away_matches,
                    awayData?.total_matches, awayData?.home_matches, awayData?.away_matches
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(oneTotalScore)
                val goal170Total = TotalScoreDataItemView(context)
                // Range rows follow the same pattern with field suffixes matching the label, for
                // example the 171-180 row reads total_goal_171_180, home_goal_171_180 and
                // away_goal_171_180 from each side.
                goal170Total.setViewData(
                    "170-", homeData?.total_goal_170, homeData?.home_goal_170, homeData?.away_goal_170,
                    awayData?.total_goal_170, awayData?.home_goal_170, awayData?.away_goal_170
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal170Total)

                val goal171_180Total = TotalScoreDataItemView(context)
                goal171_180Total.setViewData(
                    "171-180", homeData?.total_goal_171_180, homeData?.home_goal_171_180, homeData?.away_goal_171_180,
                    awayData?.total_goal_171_180, awayData?.home_goal_171_180, awayData?.away_goal_171_180
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal171_180Total)

                val goal181_190Total = TotalScoreDataItemView(context)
                goal181_190Total.setViewData(
                    "181-190", homeData?.total_goal_181_190, homeData?.home_goal_181_190, homeData?.away_goal_181_190,
                    awayData?.total_goal_181_190, awayData?.home_goal_181_190, awayData?.away_goal_181_190
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal181_190Total)

                val goal191_200Total = TotalScoreDataItemView(context)
                goal191_200Total.setViewData(
                    "191-200", homeData?.total_goal_191_200, homeData?.home_goal_191_200, homeData?.away_goal_191_200,
                    awayData?.total_goal_191_200, awayData?.home_goal_191_200, awayData?.away_goal_191_200
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal191_200Total)

                val goal201_210Total = TotalScoreDataItemView(context)
                goal201_210Total.setViewData(
                    "201-210", homeData?.total_goal_201_210, homeData?.home_goal_201_210, homeData?.away_goal_201_210,
                    awayData?.total_goal_201_210, awayData?.home_goal_201_210, awayData?.away_goal_201_210
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal201_210Total)

                val goal211_220Total = TotalScoreDataItemView(context)
                goal211_220Total.setViewData(
                    "211-220", homeData?.total_goal_211_220, homeData?.home_goal_211_220, homeData?.away_goal_211_220,
                    awayData?.total_goal_211_220, awayData?.home_goal_211_220, awayData?.away_goal_211_220
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal211_220Total)

                val goal221_230Total = TotalScoreDataItemView(context)
                goal221_230Total.setViewData(
                    "221-230", homeData?.total_goal_221_230, homeData?.home_goal_221_230, homeData?.away_goal_221_230,
                    awayData?.total_goal_221_230, awayData?.home_goal_221_230, awayData?.away_goal_221_230
                )
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal221_230Total)

                // The last row, labelled 230+, reads the _goal_230 fields, just as the 170- row
                // reads _goal_170; the two open-ended labels carry a single bound in their field
                // names.
                val goal230Total = TotalScoreDataItemView(context)
                goal230Total.setViewData(
                    "230+", homeData?.total_goal_230, homeData?.home_goal_230, homeData?.away_goal_230,
                    awayData?.total_goal_230, awayData?.home_goal_230, awayData?.away_goal_230
                )
                // Rows appear in the order added, so the display order is the overall row and then
                // the ranges from lowest to highest.
                containerView?.findViewById<LinearLayout>(R.id.teamTotalScoreLayout)?.addView(goal230Total)

            }
        }
    }
}
