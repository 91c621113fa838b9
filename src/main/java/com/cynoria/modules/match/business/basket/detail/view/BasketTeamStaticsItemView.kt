/*
 * One row of a team comparison, with a title and, for each side, a value, an optional bracketed
 * hint and a proportional bar. Both setTeamData overloads set the title from showName and pass six
 * fields to bindStatics. The two-argument form takes the hints from the second object's format
 * strings, while the one-argument form passes no hints.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveStatic

class BasketTeamStaticsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.basket_team_statics_item_view_layout, this)
    }

    /**
     * A null or empty hint clears its text, while "12" is shown as "(12)". The weights change only
     * when both ratios are present; otherwise the previous weights stay.
     */
    private fun bindStatics(
        leftStander: String?, leftHint: String?, leftRatio: Int?,
        rightStander: String?, rightHint: String?, rightRatio: Int?
    ) {
        findViewById<TextView>(R.id.leftDataStander).text = leftStander
        findViewById<TextView>(R.id.leftDataHint).text =
            if (leftHint.isNullOrEmpty()) "" else "($leftHint)"
        findViewById<TextView>(R.id.rightDataStander).text = rightStander
        findViewById<TextView>(R.id.rightDataHint).text =
            if (rightHint.isNullOrEmpty()) "" else "($rightHint)"
        // Each holder gets the opposite side's value. With left 30 and right 70, the left bar gets
        // weight 30 and its holder 70, and the right pair is reversed. If a bar and its holder
        // share a weighted row, the bar fills 30% of it on the left and 70% on the right.
        if (leftRatio != null && rightRatio != null) {
            val holderLeftLP = findViewById<View>(R.id.leftRatioHolder).layoutParams as LayoutParams
            val ratioLeftLP = findViewById<View>(R.id.leftDataRatio).layoutParams as LayoutParams
            holderLeftLP.weight = rightRatio.toFloat()
            ratioLeftLP.weight = leftRatio.toFloat()
            val holderRightLP =
                findViewById<View>(R.id.rightRatioHolder).layoutParams as LayoutParams
            val ratioRightLP = findViewById<View>(R.id.rightDataRatio).layoutParams as LayoutParams
            holderRightLP.weight = leftRatio.toFloat()
            ratioRightLP.weight = rightRatio.toFloat()
        }
    }

    /**
     * The bar numbers come only from value1's team1 and team2; value2 supplies just the hints.
     */
    fun setTeamData(value1: MatchSoccerDetailLiveStatic, value2: MatchSoccerDetailLiveStatic) {
        findViewById<TextView>(R.id.teamStaticsTitle).text = value1.showName
        bindStatics(
            value1.team1Format, value2.team1Format, value1.team1,
            value1.team2Format, value2.team2Format, value1.team2
        )
    }

    fun setTeamData(value: MatchSoccerDetailLiveStatic) {
        findViewById<TextView>(R.id.teamStaticsTitle).text = value.showName
        bindStatics(
            value.team1Format, null, value.team1,
            value.team2Format, null, value.team2
        )
    }
}
