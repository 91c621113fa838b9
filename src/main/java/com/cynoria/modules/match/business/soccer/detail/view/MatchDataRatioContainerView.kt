package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerOtherLiveData

/**
 * One technical-statistics row of the live tab: the home value (team1), the statistic's name and the
 * away value (team2), with two bars under them whose lengths are the given shares (the larger side
 * is 1, the other scaled to it).
 */
class MatchDataRatioContainerView(
    data: MatchSoccerOtherLiveData,
    homeRatio: Float,
    awayRatio: Float,
    context: Context?
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val texts = LinearLayout(context).apply { orientation = HORIZONTAL }
        texts.addView(text(data.team1, Gravity.START))
        texts.addView(text(data.typeCnName, Gravity.CENTER))
        texts.addView(text(data.team2, Gravity.END))
        addView(texts)
        val bars = LinearLayout(context).apply { orientation = HORIZONTAL }
        bars.addView(bar(homeRatio, Gravity.END, "#FF5048"))
        bars.addView(bar(awayRatio, Gravity.START, "#169AFF"))
        addView(bars)
    }

    private fun text(value: String?, g: Int) = TextView(context).apply {
        text = value ?: ""
        gravity = g
        textSize = 12f
        setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    private fun bar(ratio: Float, g: Int, color: String): View {
        val frame = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = g
            layoutParams = LayoutParams(0, 8, 1f)
        }
        frame.addView(View(context).apply {
            setBackgroundColor(Color.parseColor(color))
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, ratio.coerceIn(0f, 1f))
        })
        frame.weightSum = 1f
        return frame
    }
}
