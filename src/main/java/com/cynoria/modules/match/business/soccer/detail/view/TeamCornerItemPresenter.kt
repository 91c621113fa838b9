package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.SoccerCornerModel

/**
 * One match row of a team's corner list: date, tournament, "home vs away" (the base team in red),
 * the corner score and "大"/"小" against the corner line (over when the total is above it, as the
 * summary above counts). Odd rows get a light background.
 */
class TeamCornerItemPresenter(
    context: Context?,
    model: SoccerCornerModel,
    baseTeamId: String?,
    ratio: Float,
    index: Int
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        if (index % 2 == 1) setBackgroundColor(Color.parseColor("#F7F8FA"))
        val home = model.homeCornerGoal ?: 0
        val away = model.awayCornerGoal ?: 0
        val over = home + away > ratio
        cell(model.matchTime ?: "")
        cell(model.tournamentName ?: "")
        val teams = cell("${model.homeTeamName ?: ""} vs ${model.awayTeamName ?: ""}")
        if (baseTeamId != null && (baseTeamId == model.homeTeamId || baseTeamId == model.awayTeamId)) {
            teams.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
        }
        cell("$home:$away")
        cell(if (over) "大" else "小").setTextColor(
            ColorUtils.getColorInt(if (over) R.color.c_FF5048 else R.color.c_43A000)
        )
    }

    private fun cell(value: String): TextView = TextView(context).apply {
        text = value
        gravity = Gravity.CENTER
        textSize = 11f
        setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        this@TeamCornerItemPresenter.addView(this)
    }
}
