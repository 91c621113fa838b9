/*
 * Reports a tab click event whose only parameter is the tapped tab name.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object TabTracker {

    fun trackTabClick(tab: String) {
        AnalyticsReporter.reportAnnotatedEvent("meta_click_tab", mapOf("tab" to tab))
    }
}
