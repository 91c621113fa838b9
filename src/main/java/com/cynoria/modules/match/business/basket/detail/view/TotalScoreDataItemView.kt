/*
 * Inflates a row showing one titled score line for the home and away teams, each split into total,
 * home and away figures. Every nullable integer passes through formatScore before display, so a
 * missing number shows as zero.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.modules.R

class TotalScoreDataItemView(context: Context?) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.total_score_data_item_view_layout, this)
    }

    /**
     * Null becomes "0" and other values print as-is (null → "0", 12 → "12"), so a real zero and a
     * missing value look the same.
     */
    private fun formatScore(integer: Int?): String {
        return integer?.toString() ?: "0"
    }

    fun setViewData(
        title: String,
        homeTotal: Int?, homeHome: Int?, homeAway: Int?,
        awayTotal: Int?, awayHome: Int?, awayAway: Int?
    ) {
        findViewById<TextView>(R.id.teamScoreTitle).text = title
        findViewById<TextView>(R.id.homeTeamScoreTotal).text = formatScore(homeTotal)
        findViewById<TextView>(R.id.homeTeamScoreHome).text = formatScore(homeHome)
        findViewById<TextView>(R.id.homeTeamScoreAway).text = formatScore(homeAway)
        findViewById<TextView>(R.id.awayTeamScoreTotal).text = formatScore(awayTotal)
        findViewById<TextView>(R.id.awayTeamScoreHome).text = formatScore(awayHome)
        findViewById<TextView>(R.id.awayTeamScoreAway).text = formatScore(awayAway)
    }
}
