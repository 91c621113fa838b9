/*
 * Drives the base queue from the main looper: each scheduled delay posts message 100 to a
 * GoalPushHandler, but only while items or tasks are still waiting.
 */
package com.cynoria.modules.f.goalpush

import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * 进球推送队列
 */
class FragmentGoalPushQueue(
    fragment: Fragment?,
) : BaseGoalPushQueue(fragment) {

    private val handler = GoalPushHandler(this@FragmentGoalPushQueue, Looper.getMainLooper())

    override fun scheduleDelay(delayMillis: Long) {
        if (hasItems() || hasTasks()) {
            handler.sendEmptyMessageDelayed(100, delayMillis)
        }
    }

}
