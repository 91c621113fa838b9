/*
 * POST to the send-code endpoint that adds only the mobile number. Because super.addParams runs
 * first, a base entry named mobile would be replaced.
 */
package com.cynoria.modules.mine.business.vmanager.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod
import java.util.HashMap

class SendCodeRequest(
    private var mobile: String
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["mobile"] = mobile
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return (DomainState.API_DOMAIN + "/dv/user/send-code")

    }
}
