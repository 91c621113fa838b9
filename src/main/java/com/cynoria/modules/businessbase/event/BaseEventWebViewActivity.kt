/*
 * Times each resumed period of an activity in seconds and reports it to AnalyticsReporter together
 * with the parameters gathered by putEventParam. onResume sets the start time and calls
 * onPageStarted, and onPause closes the span. A startTime of -1 blocks any report until the next
 * resume.
 */
package com.cynoria.modules.businessbase.event

import android.text.TextUtils
import com.cynoria.common.util.DateUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.modules.analytics.AnalyticsReporter

abstract class BaseEventWebViewActivity : BaseActivity() {
    private val eventParams: HashMap<String, String> = HashMap()
    private var startTime = -1L

    private fun reportPageDuration() {
        if (startTime < 0) {
            return
        }
        val last = startTime
        val now = DateUtils.currentTimeSeconds()
        val duration = now - last
        // A negative span is dropped but startTime is kept, so the next pause measures from the
        // same start.
        if (duration < 0) {
            return
        }
        onDurationReport(duration)
        startTime = -1
    }

    protected fun putEventParam(key: String, value: String) {
        eventParams[key] = value
    }

    override fun onPause() {
        super.onPause()
        reportPageDuration()
    }

    override fun onResume() {
        super.onResume()
        startTime = DateUtils.currentTimeSeconds()
        onPageStarted()
    }

    protected open fun getEventPageId(): String? {
        return null
    }

    protected open fun getEventPageName(): String? {
        return null
    }

    protected open fun onPageStarted() {}
    protected open fun onDurationReport(duration: Long) {
        val eventName = getEventPageName()
        val pageId = getEventPageId()

        // Nothing is sent unless a subclass supplies both a page name and a page id; the defaults
        // are null.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(pageId)) return
        AnalyticsReporter.reportDurationEvent(
            eventName,
            pageId,
            duration,
            eventParams
        )
    }
}
