/*
 * Each method reports one fixed entrance event whose only parameter is the caller's non-null
 * source, sent unchanged with no empty-string substitution.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object EntranceTracker {

    fun trackBasketDetailEntrance(source: String) {
        AnalyticsReporter.reportAnnotatedEvent("meta_basket_detail_entrance", mapOf("source" to source))
    }

    // meta_soccer_detail_entrance
    fun trackSoccerDetailEntrance(source: String) {
        AnalyticsReporter.reportAnnotatedEvent("meta_soccer_detail_entrance", mapOf("source" to source))
    }

    // meta_group_audio_entrance
    fun trackGroupAudioEntrance(source: String) {
        AnalyticsReporter.reportAnnotatedEvent("meta_group_audio_entrance", mapOf("source" to source))
    }
}
