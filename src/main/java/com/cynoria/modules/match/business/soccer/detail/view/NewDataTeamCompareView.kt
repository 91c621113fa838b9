/*
 * Renders one row comparing a home and an away statistic: the two raw values, a title, a unit on
 * each side, and text colors chosen by comparing the two values. The layout is inflated once in
 * init, and setViewData can then be called any number of times on the same instance. Each call
 * writes the values, picks the title and unit text from the type key, and colors both value–unit
 * pairs from the result of TextFormatter.compareValues. Every child view is looked up by id on
 * each call.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter

class NewDataTeamCompareView(context: Context) : ConstraintLayout(context) {

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, which
     * lets the findViewById calls in setViewData find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.new_data_team_compare_item_view_layout, this)

    }

    /**
     * The type key selects the title and unit text. homeValue and awayValue are shown exactly as
     * given, and a null leaves the text empty.
     */
    fun setViewData(type: String, homeValue: String?, awayValue: String?) {
        findViewById<TextView>(R.id.newDataCompareHomeValue).text = homeValue
        findViewById<TextView>(R.id.newDataCompareAwayValue).text = awayValue
        // Each known key sets one title and the same unit on both sides. An unknown key falls into
        // the empty else branch and leaves the title and units unchanged. On a fresh view that
        // means the layout's default text, and on a reused view it means the previous type's
        // labels.
        when (type) {
            "avg_score" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "球"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均进球"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "球"
            }
            "avg_lose_score" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "球"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均失球"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "球"
            }
            "avg_attack" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均进攻"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_danger_attack" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均危险进攻"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_ball_possession" -> {
                // The values are not changed here, so a value that already carries a percent sign
                // would show it twice next to this unit.
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "%"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均控球率"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "%"
            }
            "avg_goal_kick" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均射门"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_oppo_goal_kick" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "次"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均对手射门"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "次"
            }
            "avg_half_corner" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "个"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均半场角球"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "个"
            }
            "avg_corner" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "个"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均角球"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "个"
            }
            "avg_yellow" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "张"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均黄牌"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "张"
            }
            "avg_red" -> {
                findViewById<TextView>(R.id.newDataCompareHomeUnit).text = "张"
                findViewById<TextView>( R.id.newDataCompareItemTitle).text = "场均红牌"
                findViewById<TextView>( R.id.newDataCompareAwayUnit).text = "张"
            }
            else -> {

            }
        }

        // compareValues receives the raw strings, nulls included. Only its results 2 and 1 are
        // handled specially, and any other result takes the else branch.
        when(TextFormatter.compareValues(homeValue, awayValue)){
            // A result of 2 gives the home value and unit c_EF5555 and resets the away pair to
            // c_4E5162.
            2 -> {
                findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))
                findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_EF5555))

                findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
            }
            // A result of 1 mirrors that: the home pair is reset to c_4E5162 and the away value
            // and unit get c_1678FC.
            1 -> {
                findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))

                findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
                findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            }
            else -> {
                // Every branch writes all four colors, so a view rebound with new data never keeps
                // a highlight from an earlier call.
                findViewById<TextView>(R.id.newDataCompareHomeValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                findViewById<TextView>(R.id.newDataCompareHomeUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))

                findViewById<TextView>(R.id.newDataCompareAwayValue).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
                findViewById<TextView>(R.id.newDataCompareAwayUnit).setTextColor(ColorUtils.getColorInt(R.color.c_4E5162))
            }
        }

    }
}
