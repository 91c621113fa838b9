/*
 * Keeps two FIFO queues of goal pushes, each guarded by the instance lock. The first holds
 * SoccerGoalPushTask entries, and each is shown through GoalPushShow. The second holds
 * GoalPushItem views drawn over the host activity's content view. After a task is shown or an item
 * finishes, scheduleDelay asks the subclass to call back later, so entries drain one at a time. A
 * gone host, a screen that is off, or for items a hidden host or disabled goal pushes clears the
 * matching queue instead.
 */
package com.cynoria.modules.f.goalpush

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.match.business.soccer.manager.SoccerGoalPushTask
import com.cynoria.modules.match.business.soccer.view.GoalPushShow
import com.cynoria.modules.platform.push.manager.PushSettingManager
import java.util.LinkedList
import java.util.Queue

/**
 * 进球推送队列
 */
open class BaseGoalPushQueue(
    private var fragment: Fragment?
) : GoalPushListener {

    private var activity: Activity? = null

    private val items: Queue<GoalPushItem> = LinkedList()

    private val tasks: Queue<SoccerGoalPushTask> = LinkedList()

    private fun isActivityGone(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    @Synchronized
    override fun onItemFinished(item: GoalPushItem) {
        // Only the head item is removed and told onDequeued; a finished item that is not at the
        // head stays queued, yet a delay is scheduled either way.
        if (items.peek() == item) {
            items.remove(item)
            item.onDequeued()
        }
        scheduleDelay()
    }

    @Synchronized
    fun enqueue(task: SoccerGoalPushTask) {
        tasks.offer(task)
    }

    @Synchronized
    fun cancelAll() {
        // The head is read before clearing so it can still be dismissed; items behind it are
        // dropped without dismiss2.
        val origin = items.peek()
        items.clear()
        origin?.dismiss2()
    }

    @Synchronized
    fun showNextTask() {
        val isScreenOff = DeviceInfoState.isScreenOff
        val isFragmentVisible = activity?.let {
            if (it is BaseActivity) it.isOnStop
            else true
        } ?: run {
            fragment?.let { frag ->
                (frag as? BaseFragment)?.unVisible()
            } ?: false
        }
        val targetActivity = activity ?: fragment?.activity
        // With no live host or with the screen off, pending tasks are discarded rather than kept
        // for later.
        if (targetActivity == null || isActivityGone(targetActivity) || isScreenOff) {
            tasks.clear()
            return
        }
        if (GlobalActivityMonitorDelegate.getInstance().hasActiveActivity()) {
            if (!tasks.isEmpty()) {
                val task = tasks.peek()
                if (task != null) {
                    GoalPushShow(task)
                    tasks.remove(task)
                    // The next check waits 4500 ms, longer than the default 1500 ms used after an
                    // item finishes.
                    scheduleDelay(4500)
                }
            }
        } else {
            tasks.clear()
        }
    }

    @Synchronized
    protected fun showCurrentItem() {
        val isScreenOff = DeviceInfoState.isScreenOff
        // True for a BaseActivity host reporting isOnStop, for any other activity, or when the
        // fragment reports unVisible() or is not a BaseFragment; a null fragment gives false.
        val isFragmentVisible = activity?.let {
            if (it is BaseActivity) it.isOnStop
            else true
        } ?: run {
            fragment?.let { frag ->
                (frag as? BaseFragment)?.unVisible() ?: true
            } ?: false
        }
        val hideAll = !PushSettingManager.instanceLazy.isGoalPushEnabled()
        val targetActivity = activity ?: fragment?.activity
        if (targetActivity == null || isActivityGone(targetActivity) || isScreenOff || isFragmentVisible || hideAll) {
            items.clear()
            return
        }
        if (!items.isEmpty()) {
            val item = items.peek()
            if (item != null) {
                val root = targetActivity.findViewById<View>(android.R.id.content)
                // The head stays queued while shown and leaves only through onItemFinished.
                item.show2(root)
            }
        }

    }

    fun hasTasks(): Boolean {
        return !tasks.isEmpty()
    }

    fun hasItems(): Boolean {
        return !items.isEmpty()
    }


    protected open fun scheduleDelay(delayMillis: Long = 1500) {
        throw NullPointerException()
    }

}
