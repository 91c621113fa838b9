package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** One away player of a line-up list: the mirror of LineupBatterLeftView (position, name, number, right-aligned). */
class LineupBattleRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineupBatterLeftView(context, attrs) {

    override fun startGravity(): Int = Gravity.END

    override fun order(): List<TextView> = listOf(positionView, nameView, numberView)
}
