package com.cynoria.modules.main.service.update

import android.app.Activity
import android.view.View
import com.cynoria.modules.f.goalpush.GoalPushItem
import com.cynoria.modules.f.goalpush.GoalPushListener
import java.util.LinkedList

/**
 * Shows queued hint dialogs of an activity one at a time, in the order they were queued: each
 * item reports back through onItemFinished when it closes, and the next one is shown then.
 * Nothing is shown once the activity is finishing or destroyed.
 */
class HintDialogQueue(private val activity: Activity) : GoalPushListener {

    private val items = LinkedList<GoalPushItem>()

    private var started = false

    @Synchronized
    fun enqueue(item: GoalPushItem) {
        item.setListener(this)
        items.offer(item)
    }

    @Synchronized
    fun start() {
        started = true
        showHead()
    }

    @Synchronized
    override fun onItemFinished(item: GoalPushItem) {
        // Only the item on screen moves the queue on; a repeated report is ignored.
        if (items.peek() !== item) return
        items.poll()
        item.onDequeued()
        showHead()
    }

    private fun showHead() {
        if (!started) return
        if (activity.isFinishing || activity.isDestroyed) {
            items.clear()
            return
        }
        val head = items.peek() ?: return
        head.show2(activity.findViewById<View>(android.R.id.content))
    }
}
