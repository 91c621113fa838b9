/*
 * Requests the recommend banner config from the VAPI domain, and is always sent as GET.
 */
package com.cynoria.modules.home.business.maintab.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class RecommendBannerRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/common/config/recommend/banner"
    }

    /**
     * This override makes the request a GET, whatever method BaseRequest uses.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}
