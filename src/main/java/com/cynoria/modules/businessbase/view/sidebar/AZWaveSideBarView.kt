package com.cynoria.modules.businessbase.view.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A vertical A–Z index bar drawn down the side of a list. */
class AZWaveSideBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        val itemHeight = height / letters.size.toFloat()
        paint.textSize = itemHeight * 0.8f
        letters.forEachIndexed { index, letter ->
            canvas.drawText(letter, width / 2f, itemHeight * (index + 1) - itemHeight * 0.2f, paint)
        }
    }
}
