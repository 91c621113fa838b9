package com.cynoria.modules.businesscommon.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * Takes an article out of the collection: the counterpart of CollectArticleRequest (as CollectCommentRequest's cancel endpoint), same parameters.
 */
class ArticleUncollectRequest(
        private val articleId: String?,
        private val type: String? = "1"
) : BaseRequest() {
    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        params["type"] = type ?: "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/cancel_collect/article"
    }
}
