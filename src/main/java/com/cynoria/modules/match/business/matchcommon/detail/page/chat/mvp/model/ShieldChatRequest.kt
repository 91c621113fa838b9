/*
 * Builds a POST that blocks or unblocks one chat room user; the add flag picks the endpoint and
 * related_uid names the user.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 屏蔽/取消屏蔽 聊天室内指定用户
 */
class ShieldChatRequest(
        private val relatedUid: String?,
        private val add: Boolean) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null uid is sent as an empty string rather than left out.
        params["related_uid"] = relatedUid ?: ""
    }

    override fun generateUrl() = DomainState.API_DOMAIN +
            if (add)
                "/chat/shielding-add"
            else
                "/chat/shielding-cancel"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
