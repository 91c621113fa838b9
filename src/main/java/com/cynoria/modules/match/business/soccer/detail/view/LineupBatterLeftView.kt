package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerInfo

/**
 * One home player of a line-up list (starters or substitutes without a pitch): shirt number, name
 * and position, aligned to the left; LineupBattleRightView is the away side's mirror.
 */
open class LineupBatterLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    protected val numberView = TextView(context)
    protected val nameView = TextView(context)
    protected val positionView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or startGravity()
        numberView.setTextColor(ColorUtils.getColorInt(R.color.c_999999))
        nameView.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
        positionView.setTextColor(ColorUtils.getColorInt(R.color.c_999999))
        listOf(numberView, nameView, positionView).forEach {
            it.textSize = 12f
            it.setPadding(6, 4, 6, 4)
        }
        order().forEach { addView(it) }
    }

    protected open fun startGravity(): Int = Gravity.START

    protected open fun order(): List<TextView> = listOf(numberView, nameView, positionView)

    fun setData(info: SoccerPlayerInfo) {
        numberView.text = info.shirtNumber ?: ""
        nameView.text = info.playerName ?: ""
        positionView.text = info.positionName ?: info.position ?: ""
    }
}
