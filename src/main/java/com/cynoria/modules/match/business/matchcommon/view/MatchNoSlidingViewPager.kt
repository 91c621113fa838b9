/*
 * Keeps a ViewPager from losing vertical drags to its parent. On touch down it stops the parent
 * from intercepting; on each move it keeps that block only while the drag is mostly vertical, and
 * otherwise lets the parent intercept. Paging itself is left to ViewPager.
 */
package com.cynoria.modules.match.business.matchcommon.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.properties.Delegates

class MatchNoSlidingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var mTouchSlop by Delegates.notNull<Int>()
    /**
     * Position of the last ACTION_DOWN, in whole pixels; the locals of the same name in
     * ACTION_MOVE hold the current point.
     */
    var dealtX = 0
    var dealtY = 0

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dealtX = ev.x.toInt()
                dealtY = ev.y.toInt()
                // 保证子View能够接收到Action_move事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dealtX = ev.x.toInt()
                val dealtY = ev.y.toInt()
                val left =
                    abs(dealtX - this.dealtX).toFloat()

                // Measured from the down point: with a slop of 8px, a move of 20px down and 10px
                // across keeps the parent blocked, since 10 is under 16.
                if (abs(dealtY - this.dealtY).toFloat() > mTouchSlop && left < 2 * mTouchSlop) {
                    // 纵向滑动超过阈值且横向位移较小时，禁止父布局拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            else -> {
            }
        }

        return super.dispatchTouchEvent(ev)

    }


}
