/*
 * POST request for one-key login that sends the login token, channel code and bind parameters on
 * top of the base parameters.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class OneKeyLoginRequest(
    private val loginToken: String,
    private val channelCode: String?,
    private val bindData: String?,
) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/login/one-key/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["login_token"] = loginToken
        // A null channel code or null bind data is sent as an empty string, so both keys are
        // always present in the parameters.
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindData ?: ""
    }
}
