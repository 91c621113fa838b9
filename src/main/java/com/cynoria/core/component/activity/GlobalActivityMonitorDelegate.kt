package com.cynoria.core.component.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the app's started activities: the callback hears onForeground when the count goes from
 * 0 to 1 and onBackground when it goes back to 0.
 */
class GlobalActivityMonitorDelegate private constructor() : Application.ActivityLifecycleCallbacks {

    interface GlobalActivityMonitorCallback {
        fun onForeground()
        fun onBackground()
    }

    private var startedCount = 0
    private var callback: GlobalActivityMonitorCallback? = null
    private var application: Application? = null

    /**
     * Registers on [app]; a second call replaces the callback and keeps the count. The count
     * belongs to the application it counts: another application starts again from zero.
     */
    fun delegate(app: Application, callback: GlobalActivityMonitorCallback?) {
        this.callback = callback
        if (application !== app) {
            application?.unregisterActivityLifecycleCallbacks(this)
            application = app
            startedCount = 0
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    /** True while at least one activity is started (the app is in the foreground). */
    fun hasActiveActivity(): Boolean = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            callback?.onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount == 0) return
        startedCount--
        if (startedCount == 0) {
            callback?.onBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = GlobalActivityMonitorDelegate()

        @JvmStatic
        fun getInstance(): GlobalActivityMonitorDelegate = instance
    }
}
