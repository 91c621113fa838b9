/*
 * Renders one soccer detail list item that compares home and away average statistics. On each bind
 * the row container is emptied, then one NewDataTeamCompareView is added for each statistic whose
 * flag in the presenter's editInfo is true, and each view gets a key string plus the home and away
 * values from itemData. The four whole_* summary texts are then copied into their labels, and the
 * edit button is wired to the presenter's editClick callback.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.NewDataTeamCompareView
import kotlinx.android.synthetic.main.new_data_compare_vh_layout.*

class NewDataCompareVh(val context: Context, parent: ViewGroup) : BaseVh<NewDataComparePresenter>(context, parent, R.layout.new_data_compare_vh_layout) {
    // A null presenter or a null itemData leaves the container empty and skips the summary texts
    // and the edit button, so those keep whatever an earlier bind put there.
    override fun onBind(presenter: NewDataComparePresenter?, position: Int) {
        // Holders are reused, so without this clear each rebind would append another set of rows
        // after the old ones.
        newDataCompareItemContainer.removeAllViews()
        presenter?.run {
            itemData?.apply {
                // Either side may be null; the safe calls then pass null values to setViewData
                // rather than skipping the row.
                val home = home_avg_data
                val away = away_avg_data

                // one comparison row for every statistic switched on in the edit settings
                if (editInfo?.getScore() == true) {
                    // Rows appear in the order of these checks. A null editInfo yields no rows
                    // because null == true is false. With only getScore and getRed true, the
                    // container holds two rows, avg_score then avg_red.
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_score", home?.avg_score, away?.avg_score)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getLoseScore() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_lose_score", home?.avg_lose_score, away?.avg_lose_score)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getCorner() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_corner", home?.avg_corner, away?.avg_corner)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getHalfCorner() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_half_corner", home?.avg_half_corner, away?.avg_half_corner)
                    newDataCompareItemContainer.addView(attackView)
                }
                // getColor is the flag that gates the ball possession row.
                if (editInfo?.getColor() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_ball_possession", home?.avg_ball_possession, away?.avg_ball_possession)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getGoalKick() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_goal_kick", home?.avg_goal_kick, away?.avg_goal_kick)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getOppoGoalKick() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_oppo_goal_kick", home?.avg_oppo_goal_kick, away?.avg_oppo_goal_kick)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getAttack() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_attack", home?.avg_attack, away?.avg_attack)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getDangerAttack() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_danger_attack", home?.avg_danger_attack, away?.avg_danger_attack)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getRed() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_red", home?.avg_red, away?.avg_red)
                    newDataCompareItemContainer.addView(attackView)
                }
                if (editInfo?.getYellow() == true) {
                    val attackView = NewDataTeamCompareView(context)
                    attackView.setViewData("avg_yellow", home?.avg_yellow, away?.avg_yellow)
                    newDataCompareItemContainer.addView(attackView)
                }

                // These four labels come straight from itemData and are not gated by editInfo.
                nativeDataCompareWholeScore.text = whole_score
                nativeDataCompareWholeHalfScore.text = whole_half_score
                nativeDataCompareWholeCorner.text = whole_corner
                nativeDataCompareWholeYellow.text = whole_yellow
                // The edit button's handler calls editClick, and 1000 is passed as the interval
                // argument of setIntervalClickListener.
                nativeDataCompareEdit.setIntervalClickListener(1000) {
                    editClick.invoke()
                }
            }
        }
    }
}
