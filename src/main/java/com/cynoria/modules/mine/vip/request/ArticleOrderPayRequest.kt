/*
 * POST request that orders payment for one article at the API domain's article pay endpoint,
 * sending the article id.
 */
package com.cynoria.modules.mine.vip.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class ArticleOrderPayRequest(private val articleId: String?) : BaseRequest() {

    /**
     * Base params go in first; a null article id is sent as an empty string, so the key is always
     * present.
     */
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/order/pay"
    }
}
