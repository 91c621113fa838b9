/*
 * Paints one badge of an odds bar: a colour-filled rectangle with white prefix-plus-count text
 * inside it and, when the rectangle starts below the canvas top, a percentage label in the badge
 * colour just above it. setValue or setEmpty fills the state first. draw then reuses one
 * TextPaint, switching its size and colour for each label, while measureWidth and hasValue help
 * the caller size badges and skip unset ones.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.Gravity
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.settings.TextFormatter

class OddsBadgePainter(
        private val colorInt: Int,
        private val prefix: String,
        private val percentTextSize: Float,
        private val lineTextSize: Float
) {

    /**
     * Three dp of spacing, used as the text inset from the rectangle edge, on both sides in
     * measureWidth, and as the gap beneath the percent label.
     */
    private val padding = DpiUtil.dp2px(3f)

    private val textPaint = TextPaint().apply {
        typeface = Typeface.DEFAULT
        isAntiAlias = true
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = this@OddsBadgePainter.getColor()
    }

    private var count: Int = 0
    private var text = ""
    private var rate = 0f
    private var percentText = ""
    private var gravity = Gravity.LEFT
    private var empty = false


    fun getColor() = colorInt

    /**
     * Measures with whatever text size the shared paint currently holds, which is lineTextSize
     * after any draw call, and adds padding on both sides.
     */
    fun measureWidth() = (textPaint.measureText(text) + padding * 2).toInt()

    fun getRate() = rate

    /**
     * True after setValue with a positive count, or after setEmpty even though setEmpty leaves
     * count at zero.
     */
    fun hasValue() = count > 0 || empty

    fun draw(top: Int, bottom: Int, left: Float, top2: Float, right: Float, bottom2: Float, canvas: Canvas) {
        canvas.drawRect(left, top.toFloat(), right, bottom2, fillPaint)

        val heightCenter = (top + bottom2) / 2

        val textLeft = padding + left

        // The percent label is drawn only when top is positive, so a rectangle starting at the
        // canvas top gets no label above it.
        if (top > 0) {
            textPaint.textSize = percentTextSize
            textPaint.color = colorInt
            val textMetrics = textPaint.fontMetrics
            val textHeight = textMetrics.bottom + textMetrics.descent + padding
            val y = top - textHeight
            // The percent baseline sits textHeight above top, just over the rectangle.
            canvas.drawText(percentText, textLeft, y, textPaint)
        }

        textPaint.textSize = lineTextSize
        textPaint.color = Color.WHITE
        val textMetrics = textPaint.fontMetrics
        // baseline that centres the line text vertically
        val textHeight = textMetrics.bottom - textMetrics.top
        // Example: with fontMetrics top -20 and bottom 5, textHeight is 25 and the baseline lands
        // at heightCenter + 7.5, splitting the glyph box evenly around the centre.
        val y = heightCenter + (textHeight / 2 - textMetrics.bottom)
        // Only exact RIGHT or CENTER values match; any other gravity, including combined flags,
        // places the text at the left inset.
        val x = when (gravity) {
            Gravity.RIGHT -> right - padding - textPaint.measureText(text)
            Gravity.CENTER -> (right + left) / 2 - textPaint.measureText(text) / 2
            else -> padding + left
        }
        canvas.drawText(text, x, y, textPaint)
    }

    fun setValue(count: Int, rate: Float) {
        empty = false
        this.count = count
        text = "$prefix$count"
        this.rate = rate
        percentText = TextFormatter.formatPercent(rate)
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setEmpty() {
        empty = true
        count = 0
        // An empty badge reports rate 0.5 and shows the prefix followed by 0.
        rate = .5f
        text = "${prefix}$count"
    }
}
