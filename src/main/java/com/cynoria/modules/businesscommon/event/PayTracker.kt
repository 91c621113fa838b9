/*
 * Turns a tag into a pay click or pay success event name and sends the recent-article history from
 * BrowseArticlePop as the event's parameters. Both methods use the same tag table, so a new tag
 * has to be added to both when blocks. The history is read but not cleared, so repeated payments
 * report the same articles until new clicks push them out.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object PayTracker {

    // tag: 当前tag
    fun trackPayClick(tag: String?) {
        // 各个时机需要上传前五篇逛过的文章id和标题
        val map = BrowseArticlePop.getInstance().getArticleMap()
        // A null tag reports nothing, although the history has already been read.
        tag?.let {
            // There is no else branch, so a tag outside the table, such as "3", sends no event.
            // Tags "11" and "12" both map to the same event name.
            when(it) {
                "1" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_neican_click_pay", map)
                "11" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_jixian_click_pay", map)
                "12" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_jixian_click_pay", map)
                "13" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_zhishu_click_pay", map)
                "14" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_baoleng_click_pay", map)
                "2" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_margin_click_pay", map)
                "15" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_chayi_click_pay", map)
                "31" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_bosong_click_pay", map)
            }
        }
    }

    // tag: 当前tag
    fun trackPaySuccess(tag: String?) {
        // 各个时机需要上传前五篇逛过的文章id和标题
        val map = BrowseArticlePop.getInstance().getArticleMap()
        // Uses the same tag table as trackPayClick: for example, "14" selects the baoleng success
        // event, and an unknown tag sends nothing.
        tag?.let {
            when(it) {
                "1" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_neican_pay_success", map)
                "11" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_jixian_pay_success", map)
                "12" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_jixian_pay_success", map)
                "13" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_zhishu_pay_success", map)
                "14" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_baoleng_pay_success", map)
                "2" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_margin_pay_success", map)
                "15" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_chayi_pay_success", map)
                "31" -> AnalyticsReporter.reportAnnotatedEvent("vzhan_h5_bosong_pay_success", map)
            }
        }
    }
}
