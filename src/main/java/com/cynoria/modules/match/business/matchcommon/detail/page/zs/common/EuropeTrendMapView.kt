package com.cynoria.modules.match.business.matchcommon.detail.page.zs.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The odds trend chart of the trend row: the primary company's values as a red line and the compared
 * company's as a blue line, over the refresh times. Each line is scaled between the smallest and
 * largest value of both lists. The handicap list and the European flag only matter for the hint
 * icons the row shows beside the chart, so they are kept but not drawn.
 */
class EuropeTrendMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5048"); strokeWidth = 3f }
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#169AFF"); strokeWidth = 3f }

    var primaryValues: List<Float> = emptyList()
        private set
    var secondaryValues: List<Float> = emptyList()
        private set
    var dates: List<String> = emptyList()
        private set
    var panList: List<*>? = null
        private set
    var isEurope: Boolean = true
        private set

    fun setMapData(
        primary: List<Float>?,
        secondary: List<Float>?,
        primaryDates: List<String>?,
        secondaryDates: List<String>?,
        pans: List<*>? = null,
        europe: Boolean = true
    ) {
        primaryValues = primary ?: emptyList()
        secondaryValues = secondary ?: emptyList()
        dates = primaryDates ?: secondaryDates ?: emptyList()
        panList = pans
        isEurope = europe
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val all = primaryValues + secondaryValues
        if (all.isEmpty() || width == 0 || height == 0) return
        val min = all.minOrNull() ?: 0f
        val max = all.maxOrNull() ?: 0f
        val span = if (max - min == 0f) 1f else max - min
        drawLine(canvas, primaryValues, min, span, primaryPaint)
        drawLine(canvas, secondaryValues, min, span, secondaryPaint)
    }

    private fun drawLine(canvas: Canvas, values: List<Float>, min: Float, span: Float, paint: Paint) {
        if (values.size < 2) return
        val stepX = width.toFloat() / (values.size - 1)
        for (i in 1 until values.size) {
            val y0 = height - (values[i - 1] - min) / span * height
            val y1 = height - (values[i] - min) / span * height
            canvas.drawLine(stepX * (i - 1), y0, stepX * i, y1, paint)
        }
    }
}
