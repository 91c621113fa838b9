package com.cynoria.modules.f.goalpush

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The timer of FragmentGoalPushQueue: message 100 (sent by scheduleDelay) shows the next goal
 * task, which schedules the one after it.
 */
class GoalPushHandler(private val queue: BaseGoalPushQueue, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 100) {
            queue.showNextTask()
        }
    }
}
