/*
 * Draws a row of rounded dots straight onto the canvas, with no child views. setCount sets how
 * many dots there are and asks for a remeasure, while setCurrentIndex picks the dot that is drawn
 * blue and twice as wide. onMeasure reserves room for count dots, count − 1 gaps and one extra dot
 * width, which the wide current dot takes up.
 */
package com.cynoria.modules.home.business.maintab.vhs.vp2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.cynoria.core.device.DpiUtil

/**
 * Page dots under a paged list: one dot a page, the current one blue and wider.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var count = 0
    private var current = 0
    private val dot = DpiUtil.dp2px(4f).toFloat()
    private val gap = DpiUtil.dp2px(4f).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    fun setCurrentIndex(index: Int) {
        // The index is wrapped into range, so a looping pager's raw position can be passed in:
        // index 7 with 5 dots selects dot 2. With no dots the index is 0.
        current = if (count > 0) index % count else 0
        invalidate()
    }

    fun getCurrentIndex() = current

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 3 dots of 4 dp give 12 + 8 + 4 = 24 dp.
        val w = if (count <= 0) 0f else count * dot + (count - 1) * gap + dot
        setMeasuredDimension(
            resolveSize(w.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dot.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until count) {
            val w = if (i == current) dot * 2 else dot
            paint.color = if (i == current) 0xFF1678FC.toInt() else 0xFFD8D8D8.toInt()
            canvas.drawRoundRect(x, top, x + w, top + dot, dot / 2, dot / 2, paint)
            x += w + gap
        }
    }
}
