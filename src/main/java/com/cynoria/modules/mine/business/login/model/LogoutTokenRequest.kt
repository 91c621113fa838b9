/*
 * POST request to the token logout endpoint under the API domain. Its parameters are only those
 * that BaseRequest supplies.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class LogoutTokenRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/logout/token"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
