/*
 * When forceIntercept is true, touches are refused before reaching this layout or its children.
 */
package com.cynoria.core.view.customviewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 强制拦截，不分发给子view
     */
    var forceIntercept = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (forceIntercept) {
            // Returning false, even for ACTION_DOWN, means no later events of that gesture are
            // delivered here.
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
