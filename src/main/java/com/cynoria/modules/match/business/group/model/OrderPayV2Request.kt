/*
 * POST request to the group order pay-v2 endpoint, carrying a group id and an article id.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class OrderPayV2Request(private val groupId: String?,
                        private val articleId: String?
) : BaseRequest() {

    /**
     * super runs first, so these two keys are set after the base parameters and replace any keys
     * with the same names. Nulls become empty strings.
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["group_id"] = groupId ?: ""
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/order/pay-v2"
    }
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}
