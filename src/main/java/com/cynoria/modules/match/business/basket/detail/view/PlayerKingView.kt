/*
 * Inflates a layout that compares one stat between a left and a right player, and colours the two
 * values by which is higher. Callers pass a title and two optional models to setViewData. It
 * writes each non-null side's texts first, then parses both type_value strings as floats to pick
 * win, lose or draw colours for the two value views.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.model.PlayerKingValueModel

class PlayerKingView(context: Context) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.player_king_view_layout, this)
    }

    private val winColor = ColorUtils.getColorInt(R.color.c_DA251C)
    private val loseColor = ColorUtils.getColorInt(R.color.c_666666) // 灰色
    private val drawColor = ColorUtils.getColorInt(R.color.c_333333) // 黑色

    /**
     * A null side keeps whatever text its views already held, because only non-null models are
     * written. The colour step below still runs and treats that side as 0.
     */
    fun setViewData(title: String, left: PlayerKingValueModel?, right: PlayerKingValueModel?) {
        findViewById<TextView>(R.id.kingPlayerTag).text = title

        if (left != null) {
            findViewById<TextView>(R.id.kingLeftTeamShit).text = left.shirt_number
            findViewById<TextView>(R.id.kingLeftTeamName).text = left.player_name
            findViewById<TextView>(R.id.kingLeftTeamPosition).text = left.position
            findViewById<TextView>(R.id.kingLeftValue).text = left.type_value
        }

        if (right != null) {
            findViewById<TextView>(R.id.kingRightShit).text = right.shirt_number
            findViewById<TextView>(R.id.kingRightTeamName).text = right.player_name
            findViewById<TextView>(R.id.kingRightTeamPosition).text = right.position
            findViewById<TextView>(R.id.kingRightValue).text = right.type_value
        }

        // --- 颜色比较逻辑 ---
        val lValue = left?.type_value?.toFloatOrNull() ?: 0f
        // Missing or non-numeric values count as 0f. For example, left "7" and right "abc" give 7
        // > 0, so the left value gets the win colour.
        val rValue = right?.type_value?.toFloatOrNull() ?: 0f

        // Both value views always get a colour, so an earlier win or lose colour never stays on
        // this view. Equal values, including both sides missing, fall to the draw branch.
        if (lValue > rValue) {
            // 左赢
            findViewById<TextView>(R.id.kingLeftValue).setTextColor(winColor)
            findViewById<TextView>(R.id.kingRightValue).setTextColor(loseColor)
        } else if (lValue < rValue) {
            // 右赢
            findViewById<TextView>(R.id.kingLeftValue).setTextColor(loseColor)
            findViewById<TextView>(R.id.kingRightValue).setTextColor(winColor)
        } else {
            // 平局
            findViewById<TextView>(R.id.kingLeftValue).setTextColor(drawColor)
            findViewById<TextView>(R.id.kingRightValue).setTextColor(drawColor)
        }
    }
}
