/*
 * Builds the POST request that logs in with a phone number and verification code, plus optional
 * channel code and bind data; the request framework calls generateUrl, getMethod and addParams to
 * assemble it.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class MobileLoginRequest(
    private val phoneNum: String,
    private val verifyCode: String,
    private val channelCode: String?,
    private val bindData: String?
) : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/login/mobile/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        params["mobile_prefix"] = "86"
        params["mobile"] = phoneNum
        params["mobile_code"] = verifyCode
        // A null or empty optional value is sent as an empty string, so both keys are always
        // present.
        params["channel_code"] = if (channelCode.isNullOrEmpty()) "" else channelCode
        params["bind_params"] = if (bindData.isNullOrEmpty()) "" else bindData
    }
}
