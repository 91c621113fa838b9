/*
 * Inflates one row of a player's box-score numbers and fills it from a PlayerDataModel, shading
 * rows in alternation by their index. Most values are shown as given, while made/attempted pairs
 * are joined as "made-attempted".
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.model.PlayerDataModel

/**
 * 球员得分数据
 */

class PlayerScrollViewData(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.player_scroll_view_layout, this)
    }

    /**
     * With a null data model nothing is changed, background included, so the row keeps whatever it
     * showed before.
     */
    @SuppressLint("SetTextI18n")
    fun setViewData(index: Int, data: PlayerDataModel?) {
        if (data != null) {
            val contentView: LinearLayout = findViewById(R.id.playerScrollRoot);
            // Even indices get the light grey background and odd ones are set transparent, so rows
            // 0, 2 and 4 are shaded. Setting the odd case explicitly clears a shade left from an
            // earlier call.
            if (index % 2 == 0) {
                contentView.setBackgroundColor(Color.parseColor("#fafafa"));
            } else {
                contentView.setBackgroundColor(Color.TRANSPARENT);
            }

            findViewById<TextView>(R.id.playerPoints).text = data.points;
            findViewById<TextView>(R.id.playerRebounds).text = data.rebounds;
            findViewById<TextView>(R.id.playerAssists).text = data.assists;

            findViewById<TextView>(R.id.playerBlocks).text = data.blocks;
            findViewById<TextView>(R.id.playerSteals).text = data.steals;

            // A null part becomes an empty string, so made 5 with null attempts shows "5-", and
            // both null shows "-".
            findViewById<TextView>(R.id.playerFieldGoals).text =
                "${data.field_goals_made ?: ""}-${data.field_goals ?: ""}";
            findViewById<TextView>(R.id.playerPointers_3).text =
                "${data.pointers_made_3 ?: ""}-${data.pointers_3 ?: ""}";
            findViewById<TextView>(R.id.playerPointers_2).text =
                "${data.points_made_2 ?: ""}-${data.pointers_2 ?: ""}";
            findViewById<TextView>(R.id.playerFree_throws).text =
                "${data.free_throws_made ?: ""}-${data.free_throws ?: ""}";

            findViewById<TextView>(R.id.playerTurnovers).text = data.turnovers;
            findViewById<TextView>(R.id.playerPersonal_fouls).text = data.personal_fouls;
            findViewById<TextView>(R.id.playerOffensive_rebounds).text = data.offensive_rebounds;
            findViewById<TextView>(R.id.playerDefensive_rebounds).text = data.defensive_rebounds;
            findViewById<TextView>(R.id.playerPlus_minus).text = data.plus_minus;
        }
    }

}
