/*
 * Builds the chat room request for one user's info, keyed by uid alone.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 *@Description 当前聊天室内指定用户的信息
 */
class ChatUserInfoRequest(
        private val uid: String,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Unlike the sibling requests, no match_id is sent here, only uid.
        params["uid"] = uid
    }

    override fun generateUrl() = DomainState.API_DOMAIN + "/match/chat-action/info/user-info"
}
