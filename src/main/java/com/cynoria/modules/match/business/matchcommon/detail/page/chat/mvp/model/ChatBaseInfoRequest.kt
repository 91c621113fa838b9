/*
 * Builds the chat room base-info request for one match, sent to a fixed path under the API domain.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 *@Description 当前聊天室的基础信息
 */
class ChatBaseInfoRequest(
        private val matchId: String,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        // Inherited parameters go in first, so the match_id set below wins on a key clash.
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun generateUrl() = DomainState.API_DOMAIN + "/match/chat-action/base-info"
}
