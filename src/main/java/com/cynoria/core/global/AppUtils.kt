package com.cynoria.core.global

import android.app.ActivityManager
import android.content.Context
import com.cynoria.core.component.application.ApplicationUtil

/**
 * What JPushReceiver asks before opening a tapped push: whether the app still has a task of its
 * own (a page the user left in the background) or must be started cold through its launch intent.
 */
object AppUtils {
    fun isAppRunning(): Boolean {
        val context = ApplicationUtil.getGlobalContext() ?: return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.appTasks.isNotEmpty()
    }
}
