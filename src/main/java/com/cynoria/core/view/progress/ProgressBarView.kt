/*
 * Draws a rounded horizontal track centred vertically, then paints over it a filled segment whose
 * length is a share of the track width given by mRatio, which is kept in [0, 1]. onMeasure sets
 * the stroke width to the measured height, so the line fills the view's height. onDraw uses half
 * that stroke to inset both ends, so the round caps stay inside the padding. setRatio and setValue
 * both clamp their input into mRatio and call invalidate to redraw.
 */
package com.cynoria.core.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.core.R
import kotlin.math.max
import kotlin.math.min

/**
 * 水平进度条，只能绘制水平居中的，能绘制进度
 */
class ProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    /**
     * 已完成颜色
     */
    private val mLightColor: Int

    /**
     * 未完成背景色
     */
    private val mBgColor: Int

    init {
        val typedArray = resources.obtainAttributes(attrs, R.styleable.ProgressBarView)
        mLightColor = typedArray.getInt(
            R.styleable.ProgressBarView_progressColor,
            ContextCompat.getColor(context, R.color.c_2F86F6)
        )
        mBgColor = typedArray.getInt(
            R.styleable.ProgressBarView_bgColor,
            ContextCompat.getColor(context, R.color.c_F5F5F5)
        )
        typedArray.recycle()
    }

    /**
     * 当前进度百分比
     */
    private var mRatio = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Round caps reach half a stroke past each endpoint, so the line's ends are moved inward
        // by this amount.
        val halfStroke = mPaint.strokeWidth / 2
        val paddingAndStrokeStart = paddingStart + halfStroke
        val lineWith = measuredWidth - paddingStart - paddingEnd
        val lineHeight = measuredHeight / 2f
        // 避免太长超出
        val maxWidth = paddingStart + lineWith - halfStroke

        mPaint.color = mBgColor
        canvas.drawLine(
            paddingAndStrokeStart,
            lineHeight,
            maxWidth,
            lineHeight,
            mPaint
        )

        mPaint.color = mLightColor

        // Example: width 200, no padding, height 10 gives halfStroke 5. A ratio of 0.5 draws from
        // 5 to 100, and a ratio of 1 stops at min(200, 195) = 195, the end of the track.
        val nowWidth = lineWith * mRatio
        // Nothing is drawn until progress passes half a stroke, because until then the end point
        // would sit at or before the start point.
        if (nowWidth > halfStroke) {
            canvas.drawLine(
                paddingAndStrokeStart,
                lineHeight,
                min(paddingStart + nowWidth, maxWidth),
                lineHeight,
                mPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // onDraw reads this stroke width, so the drawing is sized correctly only after a measure
        // pass.
        mPaint.strokeWidth = measuredHeight.toFloat()
    }

    /**
     * 设置当前进度百分比
     */
    fun setRatio(percent: Float) {
        // Out-of-range input is clamped, so 1.3 becomes 1 and -0.2 becomes 0.
        mRatio = max(min(percent, 1f), 0f)
        invalidate()
    }

    /**
     * 设置当前进度
     */
    fun setValue(curValue: Int?, maxValue: Int?) {
        // A null or below-1 maximum becomes 1, and the current value (null counts as 0) is clamped
        // to [0, max]. For example, (30, 120) gives 0.25, and (5, null) gives 1.
        val maxValueN = max(1f, maxValue?.toFloat() ?: 1f)
        val curValueN = max(0f, min(maxValueN, curValue?.toFloat() ?: 0f))
        mRatio = curValueN / maxValueN
        invalidate()
    }
}
