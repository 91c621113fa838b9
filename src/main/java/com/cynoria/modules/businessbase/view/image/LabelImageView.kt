package com.cynoria.modules.businessbase.view.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button whose picture is a plain placeholder: it writes its contentDescription (the control's word) in white
 * over the picture, so that a control the code needs as an ImageView still says what it does.
 */
class LabelImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription?.toString() ?: return
        paint.textSize = minOf(12 * resources.displayMetrics.scaledDensity, width * 0.9f / word.length)
        canvas.drawText(word, width / 2f, (height - paint.ascent() - paint.descent()) / 2, paint)
    }
}
