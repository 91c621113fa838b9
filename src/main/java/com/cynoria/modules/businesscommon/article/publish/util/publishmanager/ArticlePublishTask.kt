package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

/**
 * One article to post: ArticlePublishManager's worker sends these as a PublishArticleRequest.
 */
class ArticlePublishTask(
        val articleType: ArticleType,
        val title: String?,
        val content: String?,
        val sportId: String,
        val matchId: String?,
        val playType: ArticlePredictPlayType?,
        val predictResult: ArticlePredictPlayResult?,
        val ballCircleList: List<String>?,
        val picList: List<String>?
)
