/*
 * Callback that receives the article object each time the shared article manager reports it as
 * updated.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.modules.match.business.group.model.GroupArticleTitleModel

interface ArticleUpdateListener {
    /**
     * 文章已更新
     */
    fun onArticleUpdated(article: GroupArticleTitleModel?)
}
