/*
 * Draws a ring split between a home-colored arc and an away-colored arc from two team values.
 * setRatio treats null or negative values as zero, reduces them to the single ratio field and
 * calls invalidate; onDraw then reads that field to pick either a one-color full ring or a split
 * ring. Both values being zero is stored as -1 and drawn as an empty-colored ring.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R

/**
 * 比例圆环
 */
class MatchRatioCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val homeColor: Int = ContextCompat.getColor(context, R.color.c_169AFF)
    private val awayColor: Int = ContextCompat.getColor(context, R.color.c_FF5048)
    private val neutralColor: Int = ContextCompat.getColor(context, R.color.c_white)
    private val emptyColor: Int = ContextCompat.getColor(context, R.color.c_F3F3F3)
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = DpiUtil.dp2px(8f).toFloat()
        style = Paint.Style.STROKE
    }
    /**
     * Holds value2's share of the total in 0..1, or -1 when both values are zero; it stays 0.5
     * until setRatio is called.
     */
    private var ratio = 0.5f
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centered on the oval's edge, so insetting by half its width keeps it
        // inside the view; an 8dp stroke gives a 4dp inset.
        val offset = strokePaint.strokeWidth / 2f
        oval.set(
            0f + offset,
            0f + offset,
            measuredWidth - offset,
            measuredHeight - offset,
        )
        when {
            // Exact float checks hold because setRatio assigns these literals directly for the
            // special cases.
            ratio == -1f -> {
                strokePaint.color = emptyColor
                canvas.drawArc(oval, -90f, 360f, false, strokePaint)
            }

            ratio == 0f -> {
                strokePaint.color = awayColor
                canvas.drawArc(oval, -90f, 360f, false, strokePaint)
            }

            ratio == 1f -> {
                strokePaint.color = homeColor
                canvas.drawArc(oval, -90f, 360f, false, strokePaint)
            }

            else -> {
                // A full neutral ring goes underneath, so the 1° gaps left around the home arc
                // show the neutral color.
                strokePaint.color = neutralColor
                canvas.drawArc(oval, -90f, 360f, false, strokePaint)
                strokePaint.color = homeColor
                val homeDegree = ratio * 360f
                // For ratio 0.25, homeDegree is 90: the home arc starts at -89 and sweeps 88°, and
                // the away arc starts at 0 and sweeps 270°.
                canvas.drawArc(oval, -90f + 1f, homeDegree - 2f, false, strokePaint)
                strokePaint.color = awayColor
                canvas.drawArc(oval, -90f + homeDegree, 360f - homeDegree, false, strokePaint)
            }
        }
    }

    fun setRatio(value1: Int?, value2: Int?, needAnim: Boolean = false) {
        // A null or negative value counts as 0.
        val team1RatioValue =
            if (value1 == null || value1 < 0) {
                0
            } else {
                value1
            }
        val team2RatioValue =
            if (value2 == null || value2 < 0) {
                0
            } else {
                value2
            }
        ratio = when {
            team1RatioValue == 0 && team2RatioValue == 0 -> -1f
            team1RatioValue == team2RatioValue -> 0.5f
            team1RatioValue == 0 -> 1f
            team2RatioValue == 0 -> 0f
            else -> {
                // For value1 3 and value2 1, this gives 1 / 4 = 0.25.
                team2RatioValue.toFloat() / (team1RatioValue + team2RatioValue)
            }
        }
        invalidate()
    }
}
