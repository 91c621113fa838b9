/*
 * Describes a request for an article's collect count, using BaseRequest's default method; a null
 * article id is sent as an empty string, so the key is always present.
 */
package com.cynoria.modules.businesscommon.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ArticleCollectNumRequest(private val articleId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/article/collect/num"
    }
}
