/*
 * POST request to the silence chat-action path on the API domain. It adds relatedId to the base
 * parameters under related_uid and sends an empty string when relatedId is null.
 */
package com.cynoria.modules.chat

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

internal class SilenceChatRequest(private val relatedId: String?) : BaseRequest() {

    public override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/match/chat-action/silence"
    }

    public override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["related_uid"] = relatedId ?: ""
    }
}
