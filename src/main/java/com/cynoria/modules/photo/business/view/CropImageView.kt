/*
 * One Matrix, imageMatrix, maps the drawable's own pixel coordinates to view coordinates, and it
 * is the state every part shares. setDrawable and onSizeChanged rebuild it through fitToFrame. A
 * one-finger drag posts a translation and a pinch posts a scale, each followed by keepFrameCovered
 * and a redraw. onDraw paints through the matrix, then draws the mask and outline in view
 * coordinates. cropImage runs the matrix backwards to find the frame in source pixels.
 */
package com.cynoria.modules.photo.business.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows a picture under a centred square crop frame; the user drags and pinches the picture, and
 * [cropImage] is the part of the picture inside the frame. The picture always covers the frame.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var drawable: Drawable? = null
    private val imageMatrix = Matrix()
    /**
     * Stays empty until onSizeChanged, so fitToFrame, onDraw and cropImage each check isEmpty for
     * the time before layout.
     */
    private val frame = RectF()
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The scale factor is relative to the previous scale event, so posting it onto the matrix
     * compounds the pinch, and scaling about the focus keeps the point under the fingers in place.
     */
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepFrameCovered()
            invalidate()
            return true
        }
    })

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        fitToFrame()
        invalidate()
    }

    /** The part of the picture inside the crop frame, or null without a picture. */
    val cropImage: Bitmap?
        get() {
            val source = sourceBitmap() ?: return null
            if (frame.isEmpty) {
                // Not laid out yet: the centred square of the picture.
                val side = min(source.width, source.height)
                return Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
            }
            // The inverse maps the on-screen frame back into picture pixels; with scale 3 and
            // translation (-100, 550), frame (50, 550, 950, 1450) becomes (50, 0, 350, 300), a 300
            // square of a 400×300 picture.
            val inverse = Matrix()
            imageMatrix.invert(inverse)
            val area = RectF(frame)
            inverse.mapRect(area)
            // Clamping keeps the rectangle inside the bitmap and at least one pixel wide and high,
            // even when rounding puts an edge past the picture.
            val left = area.left.roundToInt().coerceIn(0, source.width - 1)
            val top = area.top.roundToInt().coerceIn(0, source.height - 1)
            val right = area.right.roundToInt().coerceIn(left + 1, source.width)
            val bottom = area.bottom.roundToInt().coerceIn(top + 1, source.height)
            return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
        }

    private fun sourceBitmap(): Bitmap? {
        val d = drawable ?: return null
        // A bitmap drawable returns its own bitmap; any other drawable is painted into a new
        // ARGB_8888 bitmap of its intrinsic size on each call.
        if (d is BitmapDrawable && d.bitmap != null) return d.bitmap
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        d.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A square of 90% of the shorter side, centred; a 1000×2000 view gives side 900 and frame
        // (50, 550, 950, 1450).
        val side = min(w, h) * 0.9f
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
        fitToFrame()
    }

    /** Scales the picture so that it just covers the frame, centred on it. */
    private fun fitToFrame() {
        val d = drawable ?: return
        if (frame.isEmpty || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // Taking the larger ratio covers the frame both ways: a 400×300 picture in a 900 frame
        // gets max(2.25, 3) = 3, shows as 1200×900 and is moved by (-100, 550) to centre it.
        val scale = max(frame.width() / d.intrinsicWidth, frame.height() / d.intrinsicHeight)
        imageMatrix.reset()
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(
            frame.centerX() - d.intrinsicWidth * scale / 2,
            frame.centerY() - d.intrinsicHeight * scale / 2
        )
    }

    /** After a drag or pinch: the picture is made at least as large as the frame and moved back over it. */
    private fun keepFrameCovered() {
        val d = drawable ?: return
        val shown = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(shown)
        if (shown.width() < frame.width() || shown.height() < frame.height()) {
            // Growing about the frame centre by the larger shortfall brings both sides up to the
            // frame size; shown is then remapped so the shifts below use the new edges.
            val grow = max(frame.width() / shown.width(), frame.height() / shown.height())
            imageMatrix.postScale(grow, grow, frame.centerX(), frame.centerY())
            shown.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            imageMatrix.mapRect(shown)
        }
        var dx = 0f
        var dy = 0f
        // Each gap is closed by moving the picture just back to the frame edge; once the picture
        // is frame-sized, at most one gap per axis can exist.
        if (shown.left > frame.left) dx = frame.left - shown.left
        if (shown.right < frame.right) dx = frame.right - shown.right
        if (shown.top > frame.top) dy = frame.top - shown.top
        if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom
        imageMatrix.postTranslate(dx, dy)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        drawable ?: return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Panning waits while a pinch runs or more than one finger is down, so the two
            // gestures never both move the picture.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepFrameCovered()
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When a finger lifts, the position switches to the finger that stays (index 1 if
                // index 0 lifted), so the next move doesn't jump by the gap between fingers.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = drawable ?: return
        canvas.save()
        canvas.concat(imageMatrix)
        d.draw(canvas)
        canvas.restore()
        if (frame.isEmpty) return
        // The inner frame rectangle winds opposite to the outer one, so the default winding fill
        // leaves a hole and only the area outside the frame is dimmed.
        val mask = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(frame, Path.Direction.CCW)
        }
        canvas.drawPath(mask, maskPaint)
        canvas.drawRect(frame, framePaint)
    }
}
