package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType

/**
 * Constructor parameters are plain parameters, not stored properties.
 */
class ArticlePublishTask(
        articleType: ArticleType,
        title: String?,
        content: String?,
        sportId: String,
        matchId: String?,
        playType: ArticlePredictPlayType?,
        predictResult: ArticlePredictPlayResult?,
        ballCircleList: List<String>?,
        picList: List<String>?
)
