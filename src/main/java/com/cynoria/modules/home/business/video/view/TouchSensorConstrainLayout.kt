/*
 * Reports to an optional listener when a touch begins and ends anywhere inside this layout. It
 * only observes events on their way down to the children, so which view handles the touch does not
 * change.
 */
package com.cynoria.modules.home.business.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class TouchSensorConstrainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var callback: TouchStateListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the first finger's DOWN and the gesture's UP or CANCEL notify; MOVE and
        // extra-finger events pass silently.
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                callback?.onTouchStateChanged(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                callback?.onTouchStateChanged(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
