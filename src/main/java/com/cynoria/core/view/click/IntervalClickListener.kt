/*
 * Throttles clicks: subclasses implement click, which onClick calls only when enough time has
 * passed since the last forwarded click.
 */
package com.cynoria.core.view.click

import android.view.View
import kotlin.math.abs

/**
 * desc:有间隔 点击
 */
abstract class IntervalClickListener(private val interVal: Int = 600) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The gap must exceed interVal: with interval 600 and the last click at 1000, a click at
        // 1600 is dropped and one at 1601 passes.
        if (abs(lastClickTime - currentTimeMillis) > interVal) {
            lastClickTime = currentTimeMillis
            click(v)
        }
    }

    abstract fun click(v: View)
}
