/*
 * POST request to the one-key bind save endpoint under the API domain, carrying the given login
 * token.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class BindOneKeySaveRequest(private val loginToken: String) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-one-key/save"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        // The base parameters go in first, and login_token is then set on top of them.
        super.addParams(params)
        params["login_token"] = loginToken
    }
}
