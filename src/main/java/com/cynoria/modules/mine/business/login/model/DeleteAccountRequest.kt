/*
 * POST request to the account deletion endpoint under the API domain. It adds no parameters of its
 * own beyond what BaseRequest supplies.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class DeleteAccountRequest() : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/delete/account"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
