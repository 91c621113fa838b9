/*
 * Requests the home top tab config from the API domain, and is always sent as GET.
 */
package com.cynoria.modules.home.business.maintab.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class HomeTabConfigRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config-tab/top/home"
    }

    /**
     * This override makes the request a GET, whatever method BaseRequest uses.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}
