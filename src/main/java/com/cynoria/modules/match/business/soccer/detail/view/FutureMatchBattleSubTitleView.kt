package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.widget.LinearLayout

/**
 * Column header of the compact (extra) recent-results list of one team: date, tournament, the
 * opponent and the result. isHome says whose list it is; needReverse swaps the home/away words.
 */
class FutureMatchBattleSubTitleView(context: Context?, isHome: Boolean, sportId: String?, needReverse: Boolean?) :
    MatchBattleSubTitleView(context, sportId, needReverse) {

    init {
        removeAllViews()
        val homeSide = (isHome && needReverse != true) || (!isHome && needReverse == true)
        val opponent = if (homeSide) "客队" else "主队"
        columns(listOf("日期", "赛事", opponent, "比分")).forEach { addView(it) }
    }
}
