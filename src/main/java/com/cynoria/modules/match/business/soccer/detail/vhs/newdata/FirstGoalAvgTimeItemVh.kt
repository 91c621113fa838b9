/*
 * Fills one table row with a title and four minute labels, a scored and a conceded value for each
 * of the home and away teams. The presenter's firstGoalAvgTime chooses which group of fields is
 * read: total_*, home_* or away_*. Each raw value passes through formatTime before it reaches a
 * view from the synthetic layout import.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.first_goal_avg_time_item_vh_layout.*

import kotlin.math.ceil

class FirstGoalAvgTimeItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalAvgTimeItemPresenter>(context, parent, R.layout.first_goal_avg_time_item_vh_layout) {
    /**
     * Null becomes "-". Any other value is divided by 60 and rounded up to a whole number followed
     * by an apostrophe, so 61f gives "2'", 120f gives "2'" and 0f gives "0'".
     */
    private fun formatTime(time: Float?): String {
        return if (time == null)
            "-"
        else
            "${ceil(time / 60.0).toInt()}'"
    }

    override fun onBind(presenter: FirstGoalAvgTimeItemPresenter?, position: Int) {
        // A null presenter or itemData returns without touching the views, and so does a
        // firstGoalAvgTime other than 1, 2 or 3, so those rows keep whatever an earlier bind
        // wrote.
        presenter?.itemData?.let { itemData ->
            when (presenter.firstGoalAvgTime) {
                1 -> {
                    firstGoalTitle.text = "全部"
                    // A null home or away object still runs its block, because the safe calls pass
                    // null to formatTime and the label then shows "-".
                    itemData.home.let { homeData ->
                        firstGoalHomeGoalView.text = formatTime(homeData?.total_scored_first_time_avg)
                        firstGoalHomeGoalLossView.text = formatTime(homeData?.total_conceded_first_time_avg)
                    }

                    itemData.away.let { awayData ->
                        firstGoalAwayGoalView.text = formatTime(awayData?.total_scored_first_time_avg)
                        firstGoalAwayGoalLossView.text = formatTime(awayData?.total_conceded_first_time_avg)
                    }
                }

                // Both teams read the home_* fields here and the away_* fields in case 3, so the
                // team's side in the match does not change which field group it gets.
                2 -> {
                    firstGoalTitle.text = "主场"
                    itemData.home.let { homeData ->
                        firstGoalHomeGoalView.text = formatTime(homeData?.home_scored_first_time_avg)
                        firstGoalHomeGoalLossView.text = formatTime(homeData?.home_conceded_first_time_avg)
                    }

                    itemData.away.let { awayData ->
                        firstGoalAwayGoalView.text = formatTime(awayData?.home_scored_first_time_avg)
                        firstGoalAwayGoalLossView.text = formatTime(awayData?.home_conceded_first_time_avg)
                    }
                }

                3 -> {
                    firstGoalTitle.text = "客场"
                    itemData.home.let { homeData ->
                        firstGoalHomeGoalView.text = formatTime(homeData?.away_scored_first_time_avg)
                        firstGoalHomeGoalLossView.text = formatTime(homeData?.away_conceded_first_time_avg)
                    }

                    itemData.away.let { awayData ->
                        firstGoalAwayGoalView.text = formatTime(awayData?.away_scored_first_time_avg)
                        firstGoalAwayGoalLossView.text = formatTime(awayData?.away_conceded_first_time_avg)
                    }
                }
            }
        }
    }
}
