/*
 * A horizontal bar split into two colored parts. setRatio turns two values into the fraction of
 * the width given to startColor. onDraw paints that share from the left edge and fills the rest
 * with endColor.
 */
package com.cynoria.modules.match.business.basket.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.cynoria.modules.R

class MatchBasketRatioLineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var startColor: Int = ContextCompat.getColor(context, R.color.c_E2282D)
    private var endColor: Int = ContextCompat.getColor(context, R.color.c_207ED7)

    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var ratio: Float = 0.5f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // The stroke is as thick as the view and drawn along its vertical middle, so each segment
        // fills the full height.
        linePaint.strokeWidth = measuredHeight.toFloat()
        linePaint.color = startColor
        canvas.drawLine(0f, height / 2, width * ratio, height / 2, linePaint)
        linePaint.color = endColor
        canvas.drawLine(width * ratio, height / 2, width, height / 2, linePaint)
    }

    fun setRatio(
        value1: Float?,
        value2: Float?,
        needAnim: Boolean = false,
    ) {
        val valueF1 = if (value1 == null) 0.0f else if (value1 < 0) 0f else value1
        val valueF2 = if (value2 == null) 0.0f else if (value2 < 0) 0f else value2
        // Null or negative inputs count as 0. Equal values, including two zeros, give 0.5.
        // Otherwise 3 and 1 give 3/(1+3) = 0.75, so startColor covers the left 75%.
        ratio = if (valueF1 == valueF2) 0.5f else if (valueF1 == 0.0f) 0.0f else if (valueF2 == 0.0f) 1.0f else valueF1 / (valueF2 + valueF1)
        invalidate()
    }
}
