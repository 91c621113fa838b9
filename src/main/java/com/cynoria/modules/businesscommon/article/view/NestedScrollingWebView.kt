package com.cynoria.modules.businesscommon.article.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import com.cynoria.modules.businessbase.webkit.ArenaWebView

/**
 * The app's web view inside scrolling parents (the data, home and match web pages): a vertical drag is offered to
 * the nested-scrolling parent first (View's own nested scrolling), and the page scrolls by what the parent leaves.
 */
open class NestedScrollingWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ArenaWebView(context, attrs, defStyleAttr) {

    private val consumed = IntArray(2)
    private val offset = IntArray(2)
    private var lastY = 0
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.rawY.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                nestedOffsetY = 0
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - y
                lastY = y
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    nestedOffsetY += consumed[1]
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
        }
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        return super.onTouchEvent(event)
    }
}
