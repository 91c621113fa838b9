/*
 * Routes taps to the ClickableSpan under the finger and reports hits back to ExpandTextView. Only
 * ACTION_DOWN and ACTION_UP are mapped to a text offset; other actions go straight to Touch. On a
 * span, DOWN selects the span's range and UP calls its onClick; then linkHit is set on an
 * ExpandTextView and the event is consumed. With no span, the selection is cleared, Touch handles
 * the event and false is returned.
 */
package com.cynoria.core.view.textview

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 点击链接时标记 ExpandTextView 命中了链接的 LinkMovementMethod
 */
class LocalLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // 只处理按下和抬起事件
        val action = event.action

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            // Other actions, such as moves, are passed to Touch and its result is returned.
            return Touch.onTouchEvent(widget, buffer, event)
        }

        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()

        // Subtracting the padding and adding the scroll turns view coordinates into layout
        // coordinates.
        var textLayoutX = x
        var textLayoutY = y

        // 计算可显示内容的坐标
        textLayoutX -= widget.totalPaddingLeft
        textLayoutY -= widget.totalPaddingTop

        // 换算出实际的坐标
        textLayoutX += widget.scrollX
        textLayoutY += widget.scrollY

        val layout: Layout = widget.layout
        val line = layout.getLineForVertical(textLayoutY)
        // 获得 x 坐标在文本在同一行中的位置
        val off = layout.getOffsetForHorizontal(line, textLayoutX.toFloat())

        val spans = buffer.getSpans(off, off, ClickableSpan::class.java)

        // 对应坐标没有 ClickableSpan
        if (spans.isEmpty()) {
            Selection.removeSelection(buffer)
            Touch.onTouchEvent(widget, buffer, event)
            return false
        }

        when (action) {
            // When several spans cover the offset, only the first one found is used.
            MotionEvent.ACTION_UP -> spans[0].onClick(widget)
            MotionEvent.ACTION_DOWN -> Selection.setSelection(
                buffer,
                buffer.getSpanStart(spans[0]),
                buffer.getSpanEnd(spans[0])
            )
        }

        if (widget is ExpandTextView) {
            // 说明进行了点击
            widget.linkHit = true
        }

        return true
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        @JvmStatic
        val instance: LocalLinkMovementMethod by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalLinkMovementMethod()
        }
    }
}
