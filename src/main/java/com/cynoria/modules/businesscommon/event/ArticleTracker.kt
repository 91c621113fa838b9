/*
 * Reports article events through AnalyticsReporter, sending a null source, id or title as an empty
 * string. The two click methods first push the article onto the shared BrowseArticlePop history,
 * which PayTracker later reads. The entrance method leaves that history untouched.
 */
package com.cynoria.modules.businesscommon.event

import com.cynoria.modules.analytics.AnalyticsReporter

object ArticleTracker {

    fun trackArticleEntrance(source: String?, articleId: String?, articleTitle: String?, position: Int? = null) {
        // The map is mutable so that position can be added after it is built.
        val map = mutableMapOf(
            "source" to (source ?: ""),
            "article_id" to (articleId ?: ""),
            "article_title" to (articleTitle ?: "")
        )
        // The position key is present only when position is non-null: 3 is sent as "3", and null
        // leaves no key at all.
        position?.let { map["position"] = it.toString() }
        AnalyticsReporter.reportAnnotatedEvent(
            "meta_article_entrance",
            map
        )
    }

    fun trackCommonArticleClick(source: String?, articleId: String?, articleTitle: String?) {
        // The article is recorded before the report, so the history already holds this click.
        BrowseArticlePop.getInstance().addArticle(ArticleItem(articleId, articleTitle))
        AnalyticsReporter.reportAnnotatedEvent(
            "vzhan_click_common_article",
            mapOf(
                "source" to (source ?: ""),
                "article_id" to (articleId ?: ""),
                "article_title" to (articleTitle ?: "")
            )
        )
    }

    // vzhan_click_oversea_article
    fun trackOverseaArticleClick(source: String?, articleId: String?, articleTitle: String?) {
        BrowseArticlePop.getInstance().addArticle(ArticleItem(articleId, articleTitle))
        AnalyticsReporter.reportAnnotatedEvent(
            "vzhan_click_oversea_article",
            mapOf(
                "source" to (source ?: ""),
                "article_id" to (articleId ?: ""),
                "article_title" to (articleTitle ?: "")
            )
        )
    }
}
