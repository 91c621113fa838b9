/*
 * Builds the request for the group order pay-box-v2 endpoint, sending the id of the given article.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BuyArticleBoxRequest(
        private val articleInfo: GroupArticleBaseInfo?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null info or a null article_id is sent as an empty string.
        params["article_id"] = articleInfo?.article_id ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/order/pay-box-v2"
    }

}
