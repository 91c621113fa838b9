/*
 * POST request to the bind-code endpoint under the API domain, which sends the given phone number
 * as the mobile parameter.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class BindCodeRequest(private val phoneNum: String) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["mobile"] = phoneNum
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/login/mobile/bind-code"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
