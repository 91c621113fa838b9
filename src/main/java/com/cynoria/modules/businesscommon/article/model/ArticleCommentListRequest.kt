/*
 * Describes a request for one page of an article's comments, adding the article id and page number
 * to the base parameters.
 */
package com.cynoria.modules.businesscommon.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ArticleCommentListRequest(private val articleId: String?, private val page: Int) :
        BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // The page is sent as given, with no range check.
        params["page"] = page
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/article/comment/get"
    }
}
