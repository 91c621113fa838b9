/*
 * Binds one row of a soccer match detail list that compares home and away average goals scored and
 * conceded. onBind reads the presenter's item data and its goalNumAvg switch, fills four number
 * and caption text pairs, then passes each team's summed averages and shares to that team's bar
 * view. When goalNumAvg is 1 the overall averages are used; any other value uses the home team's
 * home-venue figures and the away team's away-venue figures.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goal_num_avg_item_vh_layout.*
import java.util.Locale

/**
 *    desc   : 进球平均数据
 */
class GoalNumAvgItemVh(val context: Context, parent: ViewGroup) : BaseVh<GoalNumAvgItemPresenter>(context, parent, R.layout.goal_num_avg_item_vh_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(presenter: GoalNumAvgItemPresenter?, position: Int) {
        // Nothing is bound when the presenter or its item data is null, so the views keep what an
        // earlier bind left in them.
        presenter?.itemData?.let {
            if (presenter.goalNumAvg == 1) {//总平均数
                homeAvgGoalView.text = it.home?.total_normal_in_goal_avg
                homeAvgGoalTitleView.text = "进球"

                homeAvgGoalLossView.text = it.home?.total_normal_loss_goal_avg
                homeAvgGoalLossTitleView.text = "丢球"

                awayGoalView.text = it.away?.total_normal_in_goal_avg
                awayGoldTitleView.text = "进球"

                awayGoldLossView.text = it.away?.total_normal_loss_goal_avg
                awayGoldLossTitleView.text = "丢球"

                // Averages arrive as strings; a null or non-numeric value counts as 0. Example:
                // scored 1.5 and conceded 0.5 give a total of 2.00 and shares of 0.75 and 0.25.
                val homeFirst = it.home?.total_normal_in_goal_avg?.toFloatOrNull() ?: 0f
                val homeSecond = it.home?.total_normal_loss_goal_avg?.toFloatOrNull() ?: 0f
                val homeTotal = homeFirst + homeSecond
                // Both shares fall back to 0 when the sum is not positive, which avoids a 0/0 NaN
                // when neither average is present.
                val homeFraction = if (homeTotal > 0f) homeFirst / homeTotal else 0f
                val awayFraction = if (homeTotal > 0f) 1 - homeFraction else 0f
                // Locale.CHINA fixes a dot as the decimal separator whatever the device locale;
                // the list holds the scored share, the conceded share and a constant 0 third
                // entry.
                homeAvgGoal.setViewData(
                    String.format(Locale.CHINA, "%.2f", homeTotal),
                    "总进球",
                    listOf(homeFraction, awayFraction, 0f)
                )

                // Same computation for the away team, so its bar also starts with its own scored
                // share.
                val awayFirst = it.away?.total_normal_in_goal_avg?.toFloatOrNull() ?: 0f
                val awaySecond = it.away?.total_normal_loss_goal_avg?.toFloatOrNull() ?: 0f

                val awayTotal = awayFirst + awaySecond
                val AwayFraction = if (awayTotal > 0f) awayFirst / awayTotal else 0f
                val NewHomeFraction = if (awayTotal > 0f) 1 - AwayFraction else 0f
                AwayAvgGoal.setViewData(
                    String.format(Locale.CHINA, "%.2f", awayTotal),
                    "总进球",
                    listOf(AwayFraction, NewHomeFraction, 0f)
                )

            } else {//分开板
                // Venue-split branch: the captions name the venue, and the text shows home-venue
                // figures for the home team and away-venue figures for the away team.
                homeAvgGoalView.text = it.home?.home_normal_in_goal_avg
                homeAvgGoalTitleView.text = "主场进球"

                homeAvgGoalLossView.text = it.home?.home_normal_loss_goal_avg
                homeAvgGoalLossTitleView.text = "主场丢球"

                awayGoalView.text = it.away?.away_normal_in_goal_avg
                awayGoldTitleView.text = "客场进球"

                awayGoldLossView.text = it.away?.away_normal_loss_goal_avg
                awayGoldLossTitleView.text = "客场丢球"


                // Bars are computed exactly as in the overall branch, only from the venue-specific
                // averages.
                val homeFirst = it.home?.home_normal_in_goal_avg?.toFloatOrNull() ?: 0f
                val homeSecond = it.home?.home_normal_loss_goal_avg?.toFloatOrNull() ?: 0f
                val homeTotal = homeFirst + homeSecond
                val homeFraction = if (homeTotal > 0f) homeFirst / homeTotal else 0f
                val awayFraction = if (homeTotal > 0f) 1 - homeFraction else 0f
                homeAvgGoal.setViewData(
                    String.format(Locale.CHINA, "%.2f", homeTotal),
                    "总进球",
                    listOf(homeFraction, awayFraction, 0f)
                )

                val awayFirst = it.away?.away_normal_in_goal_avg?.toFloatOrNull() ?: 0f
                val awaySecond = it.away?.away_normal_loss_goal_avg?.toFloatOrNull() ?: 0f
                val awayTotal = awayFirst + awaySecond
                val AwayFraction = if (awayTotal > 0f) awayFirst / awayTotal else 0f
                val NewHomeFraction = if (awayTotal > 0f) 1 - AwayFraction else 0f
                AwayAvgGoal.setViewData(
                    String.format(Locale.CHINA, "%.2f", awayTotal),
                    "总进球",
                    listOf(AwayFraction, NewHomeFraction, 0f)
                )

            }
        }
    }
}
