/*
 * Fills the header row with the home and away team names taken from the presenter's itemData. A
 * null presenter or itemData leaves both labels as the previous bind left them.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.first_goal_avg_time_title_vh_layout.*

class FirstGoalAvgTimeTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<FirstGoalAvgTimeTitlePresenter>(context, parent, R.layout.first_goal_avg_time_title_vh_layout) {

    override fun onBind(presenter: FirstGoalAvgTimeTitlePresenter?, position: Int) {
        presenter?.itemData?.let { itemData ->
            firstGoalTitleHomeName.text = itemData.homeTeam?.teamName
            firstGoalTitleAwayName.text = itemData.awayTeam?.teamName
        }
    }
}
