package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

/**
 * Column header above the head-to-head / recent-result rows (MatchBattleItemView): date, tournament,
 * home, score, away, half time and the handicap column. Soccer (sport "1") names the handicap
 * "让球", basketball "让分"; needReverse (a tournament that lists the away side first) swaps the
 * home and away headings.
 */
open class MatchBattleSubTitleView(context: Context?, sportId: String?, needReverse: Boolean?) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        val home = if (needReverse == true) "客队" else "主队"
        val away = if (needReverse == true) "主队" else "客队"
        val handicap = if (sportId == "1") "让球" else "让分"
        val gap = if (sportId == "1") "角球" else "分差"
        val total = if (sportId == "1") "大小" else "总分"
        columns(listOf("日期", "赛事", home, "比分", away, "半场", gap, handicap, total)).forEach { addView(it) }
    }

    protected fun columns(titles: List<String>): List<TextView> = titles.map { title ->
        TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            textSize = 11f
            setTextColor(ColorUtils.getColorInt(R.color.c_999999))
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        }
    }
}
