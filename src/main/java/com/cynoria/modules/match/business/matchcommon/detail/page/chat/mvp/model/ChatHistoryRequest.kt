/*
 * Requests one page of a match's chat history; historyType gives the Gson type for reading the
 * reply as a message list.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 获取聊天室聊天记录
 */
class ChatHistoryRequest(
    private val matchId: String,
    private val page: Int
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId
        // The page number is sent as given, with no range check or offset here.
        params["page"] = page
    }

    override fun generateUrl() =  DomainState.API_DOMAIN + "/match/chat-message/history"

    companion object {
        /**
         * The anonymous TypeToken subclass keeps the List element type, which erasure would lose
         * with a plain class literal.
         */
        fun historyType(): Type =
                object: TypeToken<List<GroupChatMessageModel>>() {}.type
    }
}
