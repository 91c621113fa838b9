/*
 * Builds a request to the article-option endpoint under the API domain. It sends nothing beyond
 * BaseRequest's own parameters.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

// 文章发布的定价和有效时间选项
class ArticlePublishOption : BaseRequest() {
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/article/publish/article-option"
}
