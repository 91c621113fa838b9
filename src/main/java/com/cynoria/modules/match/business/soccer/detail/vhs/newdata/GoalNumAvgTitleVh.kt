/*
 * Binds the header row of the average-goals section, showing each team's logo and name from the
 * presenter's item data; nothing is set when the presenter or its data is null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.goal_num_avg_title_vh_layout.*

/**
 *    desc   : 进球数据平均数据
 */
class GoalNumAvgTitleVh(val context: Context, parent: ViewGroup) : BaseVh<GoalNumAvgTitlePresenter>(context, parent, R.layout.goal_num_avg_title_vh_layout) {

    @SuppressLint("SetTextI18n")
    override fun onBind(presenter: GoalNumAvgTitlePresenter?, position: Int) {
        presenter?.itemData?.let {
            // A null team passes a null URI and a null name to the views.
            homeGoalAvgIcon.setImageURI(it.homeTeam?.logoUrl)
            homeGoalAvgName.text = it.homeTeam?.teamName

            AwayGoalAvgName.text = it.awayTeam?.teamName
            AwayGoalAvgIcon.setImageURI(it.awayTeam?.logoUrl)
        }
    }
}
