/*
 * POST request that pays for a subscription at the member subscribe pay endpoint.
 */
package com.cynoria.modules.mine.vip.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class VipSubscribePayRequest(
    private val payPid: String?,
    private val payLid: String?,
    source: String?
) : BaseRequest() {

    /**
     * Pay pid and pay lid are added after the base params, and a null one is sent as an empty
     * string.
     */
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["pay_pid"] = payPid ?: ""
        params["pay_lid"] = payLid ?: ""
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/member/subscribe/pay"
    }
}
