/*
 * POST request to API_DOMAIN plus /user/message/read, optionally limited to one type id.
 */
package com.cynoria.modules.mine.business.message.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class MessageReadRequest(
        private val typeId: String?
) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/message/read"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Base parameters go in first, then type_id is added. A null or empty typeId omits the key
        // entirely and never sends an empty value.
        super.addParams(params)
        if (!typeId.isNullOrEmpty()) {
            params["type_id"] = typeId
        }
    }
}
