/*
 * Fills one row with two groups, each holding three counts and a rate. setViewData writes each
 * count as text, using 0 when the count is null. It then sets the group's rate through formatRate,
 * or leaves the rate empty when all three shown counts read "0".
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.modules.R

import java.util.Locale

class OddTrendDataItemView (context: Context?): LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.odd_trend_team_data_layout, this)
    }

    /**
     * Gives n's share of m to one decimal place with a percent sign, so 3 of 8 gives "37.5%". A
     * null input or an m of 0 or less gives "0%". The fixed Locale.CHINA keeps the number format
     * independent of the device locale.
     */
    private fun formatRate(n: Int?, m: Int?): String {
        return if (n == null || m == null || m <= 0) "0%"
        else {
            val percent = n*100.0f/m
            String.format(Locale.CHINA, "%.1f%%", percent)
        }
    }

    fun setViewData(title:String, totalAsMatch: Int?, asWin: Int?, asDraw: Int?, asLoss: Int?,
                    totalLtMatch: Int?, tlTop: Int?, tlDraw: Int?, tlBottom: Int?) {
        findViewById<TextView>(R.id.oddTrendTitle).text = title
        findViewById<TextView>(R.id.oddTrendAsWin).text = asWin?.toString() ?: "0"
        findViewById<TextView>(R.id.oddTrendAsDraw).text = asDraw?.toString() ?: "0"
        findViewById<TextView>(R.id.oddTrendAsLoss).text = asLoss?.toString() ?: "0"

        // The blank test reads back the texts written just above, so a null count and a count of 0
        // are treated alike. The rate is asWin over totalAsMatch.
        findViewById<TextView>(R.id.oddTrendAsRate).text =
            if (findViewById<TextView>(R.id.oddTrendAsWin).text == "0"
                && findViewById<TextView>(R.id.oddTrendAsDraw).text == "0"
                && findViewById<TextView>(R.id.oddTrendAsLoss).text == "0") "" else formatRate(asWin, totalAsMatch)

        findViewById<TextView>(R.id.oddTrendTlTop).text = tlTop?.toString() ?: "0"
        findViewById<TextView>(R.id.oddTrendTlDraw).text = tlDraw?.toString() ?: "0"
        findViewById<TextView>(R.id.oddTrendTlBottom).text = tlBottom?.toString() ?: "0"

        // The same rule applies to the second group, rated as tlTop over totalLtMatch.
        findViewById<TextView>(R.id.oddTrendTlRate).text =
            if (findViewById<TextView>(R.id.oddTrendTlTop).text == "0" &&
                findViewById<TextView>(R.id.oddTrendTlDraw).text == "0" &&
                findViewById<TextView>(R.id.oddTrendTlBottom).text == "0") "" else formatRate(tlTop, totalLtMatch)
    }
}
