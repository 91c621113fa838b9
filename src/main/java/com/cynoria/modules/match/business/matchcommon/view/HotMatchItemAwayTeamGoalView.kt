/*
 * Builds a fixed row for one away-team goal, showing the player name and time_show joined by a
 * space beside the ball icon. All content is set once in the constructor, and the view has no
 * method to rebind another goal.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.hot.model.HotMatchTeamGoalModel

class HotMatchItemAwayTeamGoalView(info:HotMatchTeamGoalModel,context: Context?) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_away_team_goal_view_layout, this)
        findViewById<TextView>(R.id.hotMatchAwayGoalItemTitle).apply {
            text = "${info.player_name} ${info.time_show}"
        }
        findViewById<ImageView>(R.id.hotMatchAwayGoalItemIcon).apply {
            setImageResource(R.mipmap.match_detail_live_icon_ball)
        }
    }
}
