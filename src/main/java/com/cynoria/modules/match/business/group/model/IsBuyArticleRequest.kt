/*
 * Asks the group article is-buy-article endpoint about one article id, which is added after the
 * base parameters.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class IsBuyArticleRequest(private val articleId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id is sent as an empty string.
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/article/is-buy-article"
    }

}
