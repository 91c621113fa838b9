/*
 * Draws a bar split into an away-colored left section and a home-colored right section. setRatio
 * turns two team values into value1's share of the total, stored in ratio, and then calls
 * invalidate. onDraw fills the whole bar with one color when that share is 0 or 1. Otherwise it
 * sets the split point from ratio and draws two rectangles, keeping each side at least as wide as
 * the bar is tall.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.modules.R

/**
 * 比例条
 */
class MatchRatioLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val awayColor: Int = ContextCompat.getColor(context, R.color.c_FF5048)
    private val homeColor: Int = ContextCompat.getColor(context, R.color.c_169AFF)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val path = Path()
    /**
     * Holds value1's share in 0..1 and stays 0.5 until setRatio is called.
     */
    private var ratio = 0.5f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val winViewWidth = measuredWidth.toFloat()
        val winViewHeight = measuredHeight.toFloat()
        val drawViewHeight = winViewHeight

        when {
            ratio == 0f -> {
                // drawColor fills the whole canvas, so no path is needed when one side has
                // everything.
                canvas.drawColor(homeColor)
            }

            ratio == 1f -> {
                canvas.drawColor(awayColor)
            }

            else -> {
                // For a width of 400 and ratio 0.25, the split lands at x 100.
                var winViewX = winViewWidth * ratio
                //两边齿的宽度
                val toothWidth = drawViewHeight
                // With a height of 20, a ratio of 0.02 gives x 8, which is raised to 20 so the
                // left side stays visible.
                if (winViewX < drawViewHeight) {
                    winViewX = drawViewHeight
                }
                // A ratio of 0.99 gives x 396, leaving only 4 on the right, so x becomes 380.
                if (winViewWidth - winViewX < toothWidth) {
                    winViewX = winViewWidth - toothWidth
                }
                fillPaint.color = awayColor
                // The shared Path is reused on every draw, so it has to be reset before each
                // shape.
                path.reset()
                path.moveTo(0f, 0f)
                path.lineTo(winViewX, 0f)
                path.lineTo(winViewX, drawViewHeight)
                path.lineTo(0f, drawViewHeight)
                path.close()
                canvas.drawPath(path, fillPaint)

                fillPaint.color = homeColor
                path.reset()
                // The right section starts 2px after the split, which leaves an unpainted gap
                // between the colors.
                path.moveTo(winViewX + 2, 0f)
                path.lineTo(winViewWidth, 0f)
                path.lineTo(winViewWidth, drawViewHeight)
                path.lineTo(winViewX + 2, drawViewHeight)
                path.close()
                canvas.drawPath(path, fillPaint)
            }
        }
    }

    fun setRatio(value1: Int?, value2: Int?, needAnim: Boolean = false) {
        val team1RatioValue = if (value1 == null || value1 < 0) {
            0f
        } else {
            value1.toFloat()
        }
        val team2RatioValue =
            if (value2 == null || value2 < 0) {
                0f
            } else {
                value2.toFloat()
            }
        ratio = when {
            // Equal values, including both being zero or null, split the bar in half.
            team1RatioValue == team2RatioValue -> 0.5f
            team1RatioValue == 0f -> 0f
            team2RatioValue == 0f -> 1f
            else -> {
                (team1RatioValue) / (team2RatioValue + team1RatioValue)
            }
        }
        invalidate()
    }
}
