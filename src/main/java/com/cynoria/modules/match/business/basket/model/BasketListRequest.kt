/*
 * Fetches the basketball match list for a type, using GET instead of the base method.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class BasketListRequest(
    private var type: String?
) : BaseRequest() {
    private val url: String = DomainState.API_DOMAIN + "/new-match/basketball/list"

    override fun generateUrl(): String {
        return url
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }

    /**
     * Unlike the detail request, this skips super.addParams; a null type is sent as an empty
     * string.
     */
    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
    }
}
