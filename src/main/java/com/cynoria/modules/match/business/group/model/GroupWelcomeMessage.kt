/*
 * Posts a welcome-message request for one group and sends only the group id beyond BaseRequest's
 * own parameters.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 群欢迎消息
 */
class GroupWelcomeMessage(private val groupId: String?) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/message/welcome"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id is sent as an empty string.
        params.put("group_id", groupId ?: "")
    }
}
