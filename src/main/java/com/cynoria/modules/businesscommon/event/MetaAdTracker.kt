/*
 * Reports an ad tap with the position and the banner url, content and id, sending null banner
 * fields as empty strings. reportAdClick only forwards the same arguments to trackAdClick, so both
 * names produce the same event.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object MetaAdTracker {

    fun trackAdClick(position: String, bannerUrl: String?, bannerContent: String?, bannerId: String?) {
        AnalyticsReporter.reportAnnotatedEvent("meta_ad_click", mapOf(
            "position" to position,
            "banner_url" to (bannerUrl ?: ""),
            "banner_content" to (bannerContent ?: ""),
            "banner_id" to (bannerId ?: "")
        ))
    }

    /** The name the match list pages report an ad tap by (through [EventReporter]). */
    fun reportAdClick(position: String, bannerUrl: String?, bannerContent: String?, bannerId: String?) =
        trackAdClick(position, bannerUrl, bannerContent, bannerId)
}
