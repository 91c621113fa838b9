@file:JvmName("IntervalClickListenerKt")

package com.cynoria.core.view.click

import android.view.View

/**
 * desc:有间隔 点击
 */

fun View.setIntervalClickListener(interval: Int, callback: (v: View) -> Unit) {
    // This replaces any click listener already on the view. Clicks within interval milliseconds of
    // the last accepted one are dropped.
    setOnClickListener(object : IntervalClickListener(interval) {
        override fun click(v: View) {
            callback(v)
        }
    })
}

/**
 * Same as above, with the listener's default interval of 600 ms.
 */
fun View.setIntervalClickListener(callback: (v: View) -> Unit) {
    setOnClickListener(object : IntervalClickListener() {
        override fun click(v: View) {
            callback(v)
        }
    })
}

/**
 * Same as above for callers without a View receiver: setIntervalClickListener(itemView) { }.
 * A null view is ignored.
 */
@JvmName("setIntervalClickListenerOn")
fun setIntervalClickListener(view: View?, callback: (v: View) -> Unit) {
    view?.setIntervalClickListener(callback)
}

/** The same with an interval in milliseconds: setIntervalClickListener(itemView, 500) { }. */
@JvmName("setIntervalClickListenerOnEvery")
fun setIntervalClickListener(view: View?, interval: Int, callback: (v: View) -> Unit) {
    view?.setIntervalClickListener(interval, callback)
}
