/*
 * Builds the article detail request from the base parameters plus article_id, which is left out
 * entirely when the id is null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 文章详情
 */
class ArticleDetailRequest(
    private val articleId: String?,
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        articleId?.let { params["article_id"] = it }
    }
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN  + "/new-article/detail/view"
    }
}
