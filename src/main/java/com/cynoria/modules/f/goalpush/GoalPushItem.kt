/*
 * Contract for a goal push view that the queue shows, dismisses and dequeues.
 */
package com.cynoria.modules.f.goalpush

import android.view.View

interface GoalPushItem {

    fun setListener(listener: GoalPushListener)

    fun show2(root: View)

    fun dismiss2()

    fun onDequeued()
}
