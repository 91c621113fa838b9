/*
 * Request for the article-detail-bottom ad endpoint, sending an article id and a type.
 */
package com.cynoria.modules.businesscommon.ads

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class ArticleDetailBottomRequest(private val articleId: String?, private val type: String? = "1") : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // These keys are set after the base params, so they win on shared keys; a null id goes out
        // empty and a null type as "1".
        params["article_id"] = articleId ?: ""
        params["type"] = type ?: "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/other/ad/article-detail-bottom"
    }

}
