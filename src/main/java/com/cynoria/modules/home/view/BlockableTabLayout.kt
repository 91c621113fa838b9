package com.cynoria.modules.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout whose tabs can be made untappable (setCanClick(false)) while the pages below are
 * locked; selecting a tab by code still works.
 */
class BlockableTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    private var canClick = true

    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Taking the touch here keeps it from the tab views, so no tab gets selected by a tap.
        return !canClick || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (canClick) super.onTouchEvent(ev) else true
    }
}
