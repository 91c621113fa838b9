/*
 * Draws a horizontal video progress bar as three stacked lines (track, buffered range, played
 * range) plus a round thumb. All positions are fractions from 0 to 1 along a line inset from both
 * view edges. Playback code pushes values in through setProgress and setBufferProgress. A drag can
 * only start with a press on the thumb. While dragging, a separate drag fraction is drawn; on
 * release it becomes the progress and is sent to the callback, and a cancel discards it.
 */
package com.cynoria.modules.home.business.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.R

class VideoPlaySeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var callback: SeekListener? = null

    /**
     * Played fraction 0..1; drawn whenever no drag is in progress.
     */
    private var progress = 0f
    /**
     * Fraction shown during a drag; committed to progress only on ACTION_UP.
     */
    private var dragProgress = 0f

    private var bufferProgress = 0f

    private var dragging = false
    /**
     * X of the press; each move measures its offset from here, not from the previous move.
     */
    private var downX = 0f
    private var lastX = 0f

    private val trackColor = ContextCompat.getColor(context,R.color.c_838383)
    private val bufferColor = ContextCompat.getColor(context,R.color.c_C5C5C5)
    private val progressColor =  0xFFFFFFFF.toInt()

    private val strokeWidth = DpiUtil.dp2px(1f).toFloat()
    private val heightScale = 1.3f

    private val thumbScale = 1f
    /**
     * Used as the thumb radius, and also as the inset at each end of the line, so the thumb circle
     * fits at both 0 and 1.
     */
    private val thumbSize = DpiUtil.dp2px(7f).toFloat()


    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@VideoPlaySeekBar.strokeWidth
        // Butt caps end each layer exactly at its computed x instead of extending past it.
        strokeCap = Paint.Cap.BUTT
    }

    private val thumbPaint = Paint().apply {
        isAntiAlias = true
        color = progressColor
    }

    /**
     * Reused by getPopRect so hit tests allocate nothing.
     */
    private val popRect = RectF()

    private fun clampProgress(value: Float) = when {
        value < 0f -> 0f
        value > 1f -> 1f
        else -> value
    }

    /**
     * Turns the pixel offset from the press into a fraction. For example, with a line width of
     * 300px, progress 0.5 and delta +60, the result is (150+60)/300 = 0.7. Offsets past either end
     * pin to 0 or 1.
     */
    private fun updateDragProgress(delta: Float) {
        val width = getLineWidth().toFloat()
        val currentProgress = progress * width
        val draggedProgress = currentProgress + delta

        dragProgress = clampProgress(when {
            draggedProgress < 0f -> 0f
            draggedProgress > width -> 1f
            else -> draggedProgress / width
        })
    }

    /**
     * The hit area is the square around the thumb at the committed progress, not at the drag
     * position.
     */
    private fun isTouchOnThumb(x: Float, y: Float) = getPopRect().contains(x, y)

    private fun getLineEnd() = (measuredWidth - thumbSize * thumbScale).toInt()

    private fun getLineStart() = (thumbSize * thumbScale).toInt()

    private fun getLineWidth() = getLineEnd() - getLineStart()

    private fun getPointCenterX(): Float {
        val lineStart = getLineStart()
        val lineEnd = getLineEnd()
        return lineStart + (lineEnd - lineStart) * progress
    }

    private fun getPopRect(): RectF {
        val radius = thumbSize * thumbScale
        val centerY = measuredHeight.toFloat() / 2
        val centerX = getPointCenterX()

        popRect.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        return popRect
    }

    fun reset() {
        // 重置播放进度和缓冲进度
        progress = 0f
        bufferProgress = 0f

        // 触发重绘
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Layers are drawn in this order, so each one paints over the one before: track, then
        // buffer, then played range, then thumb.
        val midY = measuredHeight.toFloat() / 2
        val startX = getLineStart()
        val endX = getLineEnd()
        val totalWidth = (endX - startX).toFloat()

        // 绘制轨道
        linePaint.color = trackColor
        canvas.drawLine(startX.toFloat(), midY, endX.toFloat(), midY, linePaint)

        // 绘制缓冲进度
        linePaint.color = bufferColor
        val bufferEndX = startX + totalWidth * bufferProgress
        canvas.drawLine(startX.toFloat(), midY, bufferEndX, midY, linePaint)

        // 绘制播放进度
        linePaint.color = progressColor
        // While dragging, the played line and thumb follow dragProgress, so the user sees the drag
        // target rather than the playback position.
        val progressEndX = startX + totalWidth * (if(dragging) dragProgress else progress)
        canvas.drawLine(startX.toFloat(), midY, progressEndX, midY, linePaint)

        // 绘制拖动点
        canvas.drawCircle(progressEndX, midY, thumbSize * thumbScale, thumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A 7dp radius gives 7*2*1.3 = 18.2dp, leaving room around the thumb diameter.
        val height = thumbSize * 2 * heightScale

        // Width keeps the parent's spec; height is always forced from the thumb size, and the
        // height spec is ignored.
        setMeasuredDimension(measuredWidth,height.toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // Only a press on the thumb returns true and claims the rest of the gesture.
                if (isTouchOnThumb(x, y)) {
                    dragging = true
                    downX = x
                    lastX = x // 初始化lastX
                    dragProgress = progress
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops a parent, such as a scrolling list, from taking over the gesture once the
                // finger moves.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                val delta = lastX - downX
                updateDragProgress(delta)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                // Commits the drag and reports it; the callback fires even if the thumb ends where
                // it started.
                progress = clampProgress(dragProgress)
                callback?.onProgressChanged(progress)
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The drag is dropped, so the thumb snaps back to the playback position and no
                // callback fires.
                dragProgress = progress
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }


    fun setBufferProgress(progress: Float) {
        // Out-of-range values are clamped; for example, 1.2 becomes 1.
        bufferProgress = clampProgress(progress)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = clampProgress(progress)
        invalidate()
    }


}
