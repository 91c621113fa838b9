package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The vote bar of the prediction row: one segment per count (home / draw / away, or home / away for
 * basketball), each as wide as its share of the total, in red, grey and blue (blue for the last of
 * two). With no votes at all the bar is split evenly.
 */
class MatchRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var values: List<Int> = emptyList()
        private set

    fun setDataResource(data: ArrayList<Int>?) {
        values = data ?: emptyList()
        invalidate()
    }

    /** The share of each segment, 0..1; even shares when the total is 0. */
    fun shares(): List<Float> {
        val total = values.sumOf { maxOf(it, 0) }
        if (values.isEmpty()) return emptyList()
        if (total == 0) return values.map { 1f / values.size }
        return values.map { maxOf(it, 0).toFloat() / total }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val colors = if (values.size == 2) listOf("#FF5048", "#169AFF")
        else listOf("#FF5048", "#BBBBBB", "#169AFF")
        var x = 0f
        shares().forEachIndexed { i, share ->
            paint.color = Color.parseColor(colors[i % colors.size])
            val w = share * width
            canvas.drawRect(x, 0f, x + w, height.toFloat(), paint)
            x += w
        }
    }
}
