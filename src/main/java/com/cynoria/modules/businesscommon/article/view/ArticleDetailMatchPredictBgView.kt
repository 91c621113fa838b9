/*
 * Paints the background of a three-column prediction row: a light fill, an optional tint over one
 * third of the width, and two white dividers at one third and two thirds. ConstraintLayout then
 * draws the children on top. setHighlight and setPredictResult only store a column index and call
 * invalidate, so draw picks it up on the next frame.
 */
package com.cynoria.modules.businesscommon.article.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R

/**
 * 预测结果列
 */
class ArticleDetailMatchPredictBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // A ViewGroup skips its own draw() by default; clearing that flag lets the override below
        // paint the background.
        setWillNotDraw(false)
    }

    private val bgColor = ContextCompat.getColor(context, R.color.c_F7F7F7)
    private val highlightColor = ContextCompat.getColor(context, R.color.c_1678FC)
    private val dividerWidth = DpiUtil.dp2px(1F).toInt()
    private val paint = Paint().apply {
        isAntiAlias = true  //抗锯齿
    }
    /**
     * Null means no column is tinted.
     */
    private var highlightIndex: Int? = null
    private val dividerRatio = 1F / 3 //间隔线位置列

    fun setHighlight(isFire: Boolean, index: Int?) {
        // Any value outside 1..3, including null, clears the tint; for example, 0 or 4 draws only
        // the fill and the dividers.
        this.highlightIndex = when (index) {
            in 1..3 -> index
            else -> null
        }
        invalidate()
    }

    /**
     * The match card's form: highlights the predicted cell (1 left, 2 middle, 3 right); the
     * columns look the same for a handicap or basketball pick.
     */
    fun setPredictResult(isRangMode: Boolean, finalCellType: Int?, isBasket: Boolean) {
        setHighlight(false, finalCellType)
    }

    override fun draw(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        paint.color = bgColor
        canvas.drawRect(0F, 0F, width, height, paint)

        // Each divider is centred on its third. With width 300 and a 3 px divider, line1 spans
        // 98..101 and line2 spans 198..201. Highlight 1 then fills 0..98, highlight 2 fills
        // 101..198 and highlight 3 fills 201..300.
        val line1Left = (width * dividerRatio - dividerWidth * 0.5F).toInt()
        val line1Right = line1Left + dividerWidth
        val line1Index = 1

        val line2Left = (width * dividerRatio * 2 - dividerWidth * 0.5F).toInt()
        val line2Right = line2Left + dividerWidth
        val line2Index = 2

        paint.color = highlightColor
        when (highlightIndex) {
            line1Index -> {
                canvas.drawRect(0F, 0F, line1Left.toFloat(), height, paint)
            }
            line2Index -> {
                canvas.drawRect(line1Right.toFloat(), 0F, line2Left.toFloat(), height, paint)
            }
            3 -> {
                canvas.drawRect(line2Right.toFloat(), 0F, width, height, paint)
            }
        }

        // Dividers are painted after the tint so they stay white over a highlighted column.
        paint.color = Color.WHITE //分割线
        canvas.drawRect(line1Left.toFloat(), 0F, line1Right.toFloat(), height, paint)
        canvas.drawRect(line2Left.toFloat(), 0F, line2Right.toFloat(), height, paint)

        // Called last so the child views render above the painted background.
        super.draw(canvas)
    }
}
