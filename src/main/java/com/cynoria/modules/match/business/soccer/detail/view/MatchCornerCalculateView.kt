package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

/**
 * Summary line above a team's corner rows: how many of the listed matches went over ("大") and
 * under ("小") the corner line, with the share of overs.
 */
class MatchCornerCalculateView(context: Context?, moreCount: Int, lessCount: Int) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        val total = moreCount + lessCount
        val percent = if (total > 0) moreCount * 100 / total else 0
        addView(TextView(context).apply {
            text = "近${total}场 大${moreCount}场 小${lessCount}场 大球率${percent}%"
            textSize = 12f
            setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        })
    }
}
