/*
 * One row of a player list. setViewData shows the shirt number, name and position from a
 * PlayerDataModel, stripes the row by index and colors the name by is_starting.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataModel

class PlayerFixedViewData (context: Context?): LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.player_fixed_view_layout, this)
    }

    fun setViewData(index:Int, info: PlayerDataModel?) {
        // A null info changes nothing, so the row keeps whatever it showed before.
        if (info != null) {
            // Even indexes get the #fafafa background and odd ones stay transparent, which stripes
            // alternate rows.
            findViewById<LinearLayout>(R.id.playerFixedRoot).setBackgroundColor(
                if (index%2 == 0) Color.parseColor("#fafafa") else Color.TRANSPARENT
            )
            findViewById<TextView>(R.id.playerShit).text = info.shirt_number
            findViewById<TextView>(R.id.playerName).text = info.player_name
            findViewById<TextView>(R.id.playerPosition).text = info.position
            // Only an is_starting of exactly 1 gives c_DA251C; any other value gives c_333333.
            if (info.is_starting == 1) {
                findViewById<TextView>(R.id.playerName).setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
            } else {
                findViewById<TextView>(R.id.playerName).setTextColor(ColorUtils.getColorInt(R.color.c_333333))
            }
        }
    }
}
