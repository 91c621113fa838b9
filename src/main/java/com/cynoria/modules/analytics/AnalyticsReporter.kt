package com.cynoria.modules.analytics

import android.util.Log

/**
 * Reports the app's analytics events (click, switch and page-duration events named by their callers).
 * No analytics SDK is part of the app, so each event is written to the log under the tag
 * "AnalyticsReporter" as `eventId {params}`.
 */
object AnalyticsReporter {

    private const val TAG = "AnalyticsReporter"

    /** The reporter (callers reach it as `AnalyticsReporter.instance` too). */
    @JvmStatic
    val instance: AnalyticsReporter
        get() = this

    /** Reports event [eventId] with its [params]. */
    @JvmStatic
    fun reportAnnotatedEvent(eventId: String, params: Map<String, Any?>?) {
        Log.i(TAG, "$eventId ${params.orEmpty()}")
    }

    @JvmStatic
    fun reportEvent(eventId: String, params: Map<String, Any?>?) = reportAnnotatedEvent(eventId, params)

    @JvmStatic
    fun report(eventId: String, params: Map<String, Any?>?) = reportAnnotatedEvent(eventId, params)

    @JvmStatic
    fun onEvent(eventId: String, params: Map<String, Any?>?) = reportAnnotatedEvent(eventId, params)

    /** An event an H5 page reports (appNormalReport): its id, its name and its params. */
    @JvmStatic
    fun reportEventChecked(eventId: String, eventName: String?, params: Map<String, Any?>?) =
        reportAnnotatedEvent(eventId, params.orEmpty() + ("event_name" to eventName))

    /** Reports that page [pageId] ([eventName]) was on show for [duration] seconds. */
    @JvmStatic
    fun reportDurationEvent(eventName: String?, pageId: String?, duration: Long, params: Map<String, Any?>?) {
        Log.i(TAG, "$eventName page=$pageId duration=$duration ${params.orEmpty()}")
    }
}
