/*
 * Image span that centers its drawable vertically on the middle of the text's ascent-to-descent
 * range. getSize rewrites the line's font metrics to the drawable's height around that middle.
 * draw then translates the canvas so the drawable's midpoint lands on it.
 */
package com.cynoria.core.view.widget.span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.ImageSpan

open class CenterImageSpan : ImageSpan {
    constructor(d: Drawable) : super(d)
    constructor(context: Context, b: Bitmap) : super(context, b)
    constructor(context: Context, b: Bitmap, verticalAlignment: Int) : super(context, b, verticalAlignment)
    constructor(d: Drawable, verticalAlignment: Int) : super(d, verticalAlignment)
    constructor(d: Drawable, source: String) : super(d, source)
    constructor(d: Drawable, source: String, verticalAlignment: Int) : super(d, source, verticalAlignment)
    constructor(context: Context, uri: Uri) : super(context, uri)
    constructor(context: Context, uri: Uri, verticalAlignment: Int) : super(context, uri, verticalAlignment)
    constructor(context: Context, resourceId: Int) : super(context, resourceId)
    constructor(context: Context, resourceId: Int, verticalAlignment: Int) : super(context, resourceId, verticalAlignment)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, baseLine: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (bitmap == null || bitmap.isRecycled) {
                return
            }
        }

        canvas.save()
        val fmInt = paint.fontMetricsInt
        val drawBounds = drawable.bounds
        val lineHeight = fmInt.bottom - fmInt.top
        // This is the midpoint of ascent to descent in line coordinates. For example, baseline
        // 100, ascent -30 and descent 10 give 100 + 10 - 20 = 90.
        val textCenterY = baseLine + fmInt.descent - (fmInt.descent - fmInt.ascent) / 2
        // A line taller than the font's top-to-bottom uses the midpoint of the bounds; otherwise
        // half the bounds height is used. The two agree when bounds.top is 0: for example, 40-tall
        // bounds land at 70..110 around 90.
        if (lineHeight < bottom - top) {
            canvas.translate(x, (textCenterY.toFloat() - (drawBounds.bottom + drawBounds.top).toFloat() / 2))
        } else {
            canvas.translate(x, (textCenterY.toFloat() - (drawBounds.bottom - drawBounds.top).toFloat() / 2))
        }
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        val drawBounds = drawable.bounds
        if (fontMetricsInt != null) {
            val fmPaint = paint.fontMetricsInt
            // This is the same midpoint, relative to the baseline: ascent -30 and descent 10 give
            // -10. A 40-tall drawable then reports top and ascent -30, and descent and bottom 10.
            // An odd height loses one pixel to integer division.
            val textCenterY = fmPaint.ascent + (fmPaint.descent - fmPaint.ascent) / 2
            val halfHeight = (drawBounds.bottom - drawBounds.top) / 2
            val retTop = textCenterY - halfHeight
            val retBottom = textCenterY + halfHeight
            fontMetricsInt.top = retTop
            fontMetricsInt.ascent = retTop
            fontMetricsInt.descent = retBottom
            fontMetricsInt.bottom = retBottom
        }

        // bounds.right serves as the advance width, which equals the drawable's width only when
        // bounds.left is 0.
        return drawBounds.right
    }
}
