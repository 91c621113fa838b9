/*
 * Describes a POST request that adds a comment to an article; BaseRequest supplies its shared
 * parameters first, then the article id and text are added.
 */
package com.cynoria.modules.businesscommon.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class AddArticleCommentRequest(
        private val articleId: String?,
        private val content: String?
) : BaseRequest() {
    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Nulls become empty strings, so both keys are always sent.
        params["article_id"] = articleId ?: ""
        params["content"] = content ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/article/comment/add"
    }
}
