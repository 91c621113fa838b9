/*
 * Draws a win, draw and lose ratio bar with half-circle caps at both ends. setData clamps the
 * rates, gives each OddsBadgePainter its value, share and gravity, then invalidates. onMeasure
 * fixes the height at percentsHeight plus lineHeight and derives capWidth and barInset from
 * lineHeight, so onDraw needs a measure pass to have run first. onDraw paints the caps, then lays
 * the painters out left to right.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class MatchDataRatioLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    /**
     * Used only for the two caps; its colour is reassigned before each arc.
     */
    private var paint: Paint
    private var arcRect = RectF()

    private var percentsHeight = 0
    private var lineHeight = 0
    private var capWidth = 0f
    private var barInset = 0f

    private var percentTextSize = 0f
    private var lineTextSize = 0f

    private val winPart: OddsBadgePainter
    private val drawPart: OddsBadgePainter
    private val losePart: OddsBadgePainter
    /**
     * Kept in the order win, draw, lose; cap colours, segment layout and gravity all walk this
     * list in that order.
     */
    private val parts: ArrayList<OddsBadgePainter>

    init {
        val ta = resources.obtainAttributes(attrs, R.styleable.MatchDataRatioLineView)
        percentsHeight = ta.getDimensionPixelOffset(R.styleable.MatchDataRatioLineView_percentsHeight, DpiUtil.dp2px(0f))

        lineHeight = ta.getDimensionPixelOffset(R.styleable.MatchDataRatioLineView_lineHeight, DpiUtil.dp2px(18f))
        // Odd sizes round down, e.g. 19 px becomes 18.
        if (lineHeight % 2 != 0) { //need be even
            --lineHeight
        }
        percentTextSize = ta.getDimensionPixelOffset(R.styleable.MatchDataRatioLineView_percentTextSize, DpiUtil.dp2px(9f)).toFloat()
        lineTextSize = ta.getDimensionPixelOffset(R.styleable.MatchDataRatioLineView_lineTextSize, DpiUtil.dp2px(9f)).toFloat()
        ta.recycle()

        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE

        // Each painter takes a colour, a one-character label and the two text sizes read above, so
        // the attributes must be read before this.
        winPart = OddsBadgePainter(ContextCompat.getColor(context, R.color.c_AB0000), "胜", percentTextSize, lineTextSize)
        drawPart = OddsBadgePainter(ContextCompat.getColor(context, R.color.c_8D8D8D), "平", percentTextSize, lineTextSize)
        losePart = OddsBadgePainter(ContextCompat.getColor(context, R.color.c_0037AB), "负", percentTextSize, lineTextSize)
        parts = ArrayList(3)
        parts.add(winPart)
        parts.add(drawPart)
        parts.add(losePart)
    }

    private fun drawCaps(canvas: Canvas) {
        val top = percentsHeight.toFloat()
        val bottom = top + lineHeight

        // The left cap takes the colour of the first painter with a value and the right cap the
        // last; with none, both stay 0, which is transparent.
        var startColor: Int = 0
        for (i in parts.indices) {
            val part = parts[i]
            if (part.hasValue()) {
                startColor = part.getColor()
                break
            }
        }

        var endColor: Int = 0
        for (i in parts.indices.reversed()) {
            val part = parts[i]
            if (part.hasValue()) {
                endColor = part.getColor()
                break
            }
        }
        paint.color = startColor
        // Square of side lineHeight at the left edge; a 180° sweep from 90° with useCenter fills
        // its left half circle.
        arcRect[0f, top, capWidth] = bottom
        canvas.drawArc(arcRect, 90f, 180f, true, paint)

        paint.color = endColor
        // Mirror square at the right edge; the sweep from -90° fills the right half.
        arcRect[measuredWidth - capWidth, top, measuredWidth.toFloat()] = bottom
        canvas.drawArc(arcRect, -90f, 180f, true, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawCaps(canvas)

        var startX = barInset
        val endX = measuredWidth - barInset
        // The bar spans between the cap centres, e.g. width 200 and lineHeight 18 give barInset 9
        // and barLen 182.
        var barLen = max(0f, endX - startX)
        var blockLen = 0f
        for (part in parts) {
            if (part.hasValue()) {
                blockLen += part.measureWidth().toFloat()
            }
        }

        // Each painter with a value first reserves its measureWidth(); only the remainder is split
        // by rate, and nothing is left when the reservations exceed the bar.
        barLen -= blockLen.coerceAtMost(barLen)
        for (part in parts) {
            if (!part.hasValue()) {
                continue
            }

            // Rounded-up share plus the reserved width, e.g. barLen 122 after reserving 3×20 and
            // rate 0.5 give ceil(61)+20 = 81.
            var partWidth = ceil((barLen * part.getRate()).toDouble()).toFloat()
            partWidth += part.measureWidth().toFloat()

            // Rounding up can push the last segment past endX, so drawing is clipped there while
            // startX still advances by the full width.
            val renderEndX = min(startX + partWidth, endX)
            part.draw(percentsHeight, lineHeight, startX, 0f, renderEndX, measuredHeight.toFloat(), canvas)
            startX += partWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(percentsHeight + lineHeight, MeasureSpec.EXACTLY))
        capWidth = lineHeight.toFloat()
        barInset = capWidth / 2
    }

    fun setData(winRate: Int, drawRate: Int, loseRate: Int) {
        // Negative rates clamp to 0, but hasValueCount and total use the raw arguments.
        val win = max(0, winRate)
        val draw = max(0, drawRate)
        val lose = max(0, loseRate)
        val hasValueCount = intArrayOf(winRate, drawRate, loseRate).count { it > 0 }
        val total = (winRate + drawRate + loseRate).toFloat()
        winPart.setValue(win, win / total)
        drawPart.setValue(draw, draw / total)
        losePart.setValue(lose, lose / total)

        // Gravity follows the positive count: none marks win and lose empty at the two ends, one
        // is centred, two pin the first left and the last right, and three go left, centre and
        // right.
        if (hasValueCount == 0) {
            winPart.setEmpty()
            winPart.setGravity(Gravity.LEFT)
            losePart.setEmpty()
            losePart.setGravity(Gravity.RIGHT)
        } else if (hasValueCount == 1) {
            for (part in parts) {
                if (part.hasValue()) {
                    part.setGravity(Gravity.CENTER)
                    break
                }
            }
        } else if (hasValueCount == 2) {
            for (part in parts) {
                if (part.hasValue()) {
                    part.setGravity(Gravity.LEFT)
                    break
                }
            }
            for (i in parts.indices.reversed()) {
                val part = parts[i]
                if (part.hasValue()) {
                    part.setGravity(Gravity.RIGHT)
                    break
                }
            }
        } else if (hasValueCount == 3) {
            winPart.setGravity(Gravity.LEFT)
            drawPart.setGravity(Gravity.CENTER)
            losePart.setGravity(Gravity.RIGHT)
        }

        invalidate()
    }
}
