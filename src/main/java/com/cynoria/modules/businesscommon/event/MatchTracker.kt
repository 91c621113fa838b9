/*
 * Reports a match detail event with the caller's source and the match id, sending a null id as an
 * empty string.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object MatchTracker {

    fun trackMatchDetail(source: String, matchId: String?) {
        AnalyticsReporter.reportAnnotatedEvent("vzhan_match_detail",
            mapOf(
                "source" to source,
                "match_id" to (matchId ?: "")))
    }
}
