/*
 * Builds the POST request that asks the server to send a verification code to a phone number,
 * which MobileLoginRequest later submits.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class SendMobileCodeRequest(private val phoneNum: String) : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/login/mobile/send_code"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Unlike the login request, no mobile_prefix field is sent.
        params["mobile"] = phoneNum
    }
}
