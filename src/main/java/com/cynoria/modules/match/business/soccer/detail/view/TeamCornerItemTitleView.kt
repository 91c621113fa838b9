package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R

/** Column header of a team's corner rows (TeamCornerItemPresenter): date, tournament, match, corners, over/under. */
class TeamCornerItemTitleView(context: Context?) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        listOf("日期", "赛事", "对阵", "角球", "大小").forEach { title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 11f
                setTextColor(ColorUtils.getColorInt(R.color.c_999999))
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            })
        }
    }
}
