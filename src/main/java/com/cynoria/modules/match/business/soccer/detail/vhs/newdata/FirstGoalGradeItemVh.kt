/*
 * Shows a ring and three "percent% count" labels for each of the home and away teams, built from
 * win, draw, loss and total count fields. The presenter's grade picks the fields: 1 reads the
 * total_scored_first* group and 2 reads the total_opponent_scored* group. Each side defaults
 * missing counts to 0, passes them to its ring and then turns them into percentages. The home and
 * away blocks of both branches repeat the same steps, so a change to the math has to be made in
 * all four copies.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.first_goal_grade_item_vh_layout.*

import kotlin.math.roundToInt

class FirstGoalGradeItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalGradeItemPresenter>(context, parent, R.layout.first_goal_grade_item_vh_layout) {

    /**
     * SetTextI18n is suppressed because the labels are built with string templates rather than
     * resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBind(presenter: FirstGoalGradeItemPresenter?, position: Int) {
        // A null presenter or itemData, or a grade other than 1 or 2, leaves every view as the
        // previous bind left it.
        presenter?.itemData?.let { itemData ->
            when (presenter.grade) {
                1 -> {
                    itemData.home.let { homeData ->
                        val win = homeData?.total_scored_first_win ?: 0
                        val draw = homeData?.total_scored_first_draw ?: 0
                        val loss = homeData?.total_scored_first_loss ?: 0
                        val total = homeData?.total_scored_first ?: 0
                        // 设置圆环
                        firstGoalHomeCircle.setViewData(total.toString(),
                            "场次",
                            listOf(win.toFloat(), draw.toFloat(), loss.toFloat()))
                        // 设置占比及文本
                        if (total == 0) {
                            // A zero total is handled on its own because dividing by
                            // total.toFloat() would give NaN, and roundToInt throws
                            // IllegalArgumentException on NaN.
                            homeFirstGoalWin.text = "0% 0"
                            homeFirstGoalDraw.text = "0% 0"
                            homeFirstGoalLoss.text = "0% 0"
                        } else {
                            // Each share is rounded to the nearest integer with halves going up,
                            // so a win count of 3 out of 8 is 37.5 and becomes 38.
                            var winPercent = ((win * 100) / total.toFloat()).roundToInt()
                            var drawPercent = ((draw * 100) / total.toFloat()).roundToInt()
                            // Two half-up roundings can overshoot. With total 8, win 3 and draw 5,
                            // the shares are 38 and 63, so draw is cut to 62, and without the cut
                            // the loss share below would be -1. The cut is skipped when win plus
                            // draw exceeds total.
                            if (win + draw <= total && winPercent + drawPercent > 100) drawPercent = 100 - winPercent
                            // Loss is the remainder rather than its own rounded share, so the
                            // three percentages add to 100; for example 1, 1 and 1 out of 3 give
                            // 33, 33 and 34. The count printed beside it is still the raw loss
                            // field.
                            val lossPercent = 100 - winPercent - drawPercent
                            homeFirstGoalWin.text = "$winPercent% $win"
                            homeFirstGoalDraw.text = "$drawPercent% $draw"
                            homeFirstGoalLoss.text = "$lossPercent% $loss"
                        }
                    }

                    itemData.away.let { awayData ->
                        val win = awayData?.total_scored_first_win ?: 0
                        val draw = awayData?.total_scored_first_draw ?: 0
                        val loss = awayData?.total_scored_first_loss ?: 0
                        val total = awayData?.total_scored_first ?: 0
                        // 设置圆环
                        firstGoalAwayCircle.setViewData(total.toString(),
                            "场次",
                            listOf(win.toFloat(), draw.toFloat(), loss.toFloat()))
                        // 设置占比及文本
                        if (total == 0) {
                            awayFirstGoalWin.text = "0% 0"
                            awayFirstGoalDraw.text = "0% 0"
                            awayFirstGoalLoss.text = "0% 0"
                        } else {
                            var winPercent = ((win * 100) / total.toFloat()).roundToInt()
                            var drawPercent = ((draw * 100) / total.toFloat()).roundToInt()
                            if (win + draw <= total && winPercent + drawPercent > 100) drawPercent = 100 - winPercent
                            val lossPercent = 100 - winPercent - drawPercent
                            awayFirstGoalWin.text = "$winPercent% $win"
                            awayFirstGoalDraw.text = "$drawPercent% $draw"
                            awayFirstGoalLoss.text = "$lossPercent% $loss"
                        }
                    }
                }

                // Grade 2 repeats the grade 1 steps unchanged, but reads the
                // total_opponent_scored* count fields instead.
                2 -> {
                    itemData.home.let { homeData ->
                        val win = homeData?.total_opponent_scored_win ?: 0
                        val draw = homeData?.total_opponent_scored_draw ?: 0
                        val loss = homeData?.total_opponent_scored_loss ?: 0
                        val total = homeData?.total_opponent_scored ?: 0
                        // 设置圆环
                        firstGoalHomeCircle.setViewData(total.toString(),
                            "场次",
                            listOf(win.toFloat(), draw.toFloat(), loss.toFloat()))
                        // 设置占比及文本
                        if (total == 0) {
                            homeFirstGoalWin.text = "0% 0"
                            homeFirstGoalDraw.text = "0% 0"
                            homeFirstGoalLoss.text = "0% 0"
                        } else {
                            var winPercent = ((win * 100) / total.toFloat()).roundToInt()
                            var drawPercent = ((draw * 100) / total.toFloat()).roundToInt()
                            if (win + draw <= total && winPercent + drawPercent > 100) drawPercent = 100 - winPercent
                            val lossPercent = 100 - winPercent - drawPercent
                            homeFirstGoalWin.text = "$winPercent% $win"
                            homeFirstGoalDraw.text = "$drawPercent% $draw"
                            homeFirstGoalLoss.text = "$lossPercent% $loss"
                        }
                    }

                    itemData.away.let { awayData ->
                        val win = awayData?.total_opponent_scored_win ?: 0
                        val draw = awayData?.total_opponent_scored_draw ?: 0
                        val loss = awayData?.total_opponent_scored_loss ?: 0
                        val total = awayData?.total_opponent_scored ?: 0
                        // 设置圆环
                        firstGoalAwayCircle.setViewData(total.toString(),
                            "场次",
                            listOf(win.toFloat(), draw.toFloat(), loss.toFloat()))
                        // 设置占比及文本
                        if (total == 0) {
                            awayFirstGoalWin.text = "0% 0"
                            awayFirstGoalDraw.text = "0% 0"
                            awayFirstGoalLoss.text = "0% 0"
                        } else {
                            var winPercent = ((win * 100) / total.toFloat()).roundToInt()
                            var drawPercent = ((draw * 100) / total.toFloat()).roundToInt()
                            if (win + draw <= total && winPercent + drawPercent > 100) drawPercent = 100 - winPercent
                            val lossPercent = 100 - winPercent - drawPercent
                            awayFirstGoalWin.text = "$winPercent% $win"
                            awayFirstGoalDraw.text = "$drawPercent% $draw"
                            awayFirstGoalLoss.text = "$lossPercent% $loss"
                        }
                    }
                }
            }
        }
    }
}
