/*
 * Request for member subscription info keyed by pay pid, pay lid, source and article id, using the
 * base request's method.
 */
package com.cynoria.modules.mine.vip.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class VipSubscribeInfoRequest(
    private val payPid: String?, private val payLid: String?,
    private val source: String?, private val articleId: String?
) : BaseRequest() {

    /**
     * All four keys are sent after the base params, and a null value goes out as an empty string.
     */
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["pay_pid"] = payPid ?: ""
        params["pay_lid"] = payLid ?: ""
        params["source"] = source ?: ""
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/member/subscribe/info"
    }
}
