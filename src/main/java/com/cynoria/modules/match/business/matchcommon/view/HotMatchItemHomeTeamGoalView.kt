/*
 * Builds a fixed row for one home-team goal with the player name, a space and time_show beside the
 * ball icon. It matches the away-team row except for its layout and view ids, and it binds only at
 * construction.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.hot.model.HotMatchTeamGoalModel

class HotMatchItemHomeTeamGoalView(info:HotMatchTeamGoalModel,context: Context?) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hot_match_item_goal_view, this)
        findViewById<TextView>(R.id.hotMatchGoalItemTitle).apply {
            text = "${info.player_name} ${info.time_show}"
        }
        findViewById<ImageView>(R.id.hotMatchGoalItemIcon).apply {
            setImageResource(R.mipmap.match_detail_live_icon_ball)
        }
    }
}
