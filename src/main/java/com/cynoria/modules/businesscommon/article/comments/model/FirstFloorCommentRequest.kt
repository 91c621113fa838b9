/*
 * Requests one page of first-floor comments for an article. The page is passed through as given,
 * and article_id is an empty string when null. No getMethod override exists here, so the method
 * comes from BaseRequest.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class FirstFloorCommentRequest(private val articleId: String?, private val page: Int) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.run {
            put("page", page)
            put("article_id", articleId ?: "")
        }
    }

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-article/comment/first-floor"

}
