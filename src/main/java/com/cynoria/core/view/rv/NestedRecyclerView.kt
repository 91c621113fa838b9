/*
 * Inner list that hands mostly vertical drags to its parent. On touch down it stops the parent
 * from intercepting. On each move it compares the distance from the down point with the touch slop
 * and either releases the parent or keeps it blocked.
 */
package com.cynoria.core.view.rv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * 嵌套rv上下滑动时, 父rv 可以滑动
 */
class NestedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var mTouchSlop: Int by Delegates.notNull()
    var dealtX: Int = 0
    var dealtY: Int = 0

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event goes straight to the default handling.
        ev ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dealtX = ev.x.toInt()
                dealtY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                // With a slop of 8, a move of dy 20 and dx 10 releases the parent. A move of dx 20
                // keeps the parent blocked.
                if (abs(y - dealtY) > mTouchSlop && abs(x - dealtX) < mTouchSlop * 2) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

}
