/*
 * Posts one chat text message, and the groupChat flag picks both the id parameter name and the
 * endpoint, so the parameter and the URL always agree on group or one-to-one chat.
 */
package com.cynoria.modules.businesscommon.input.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 发送文本请求
 */
class SendChatTextRequest(
    private val matchId: String,
    private val content: String,
    private val groupChat: Boolean?
) :
    BaseRequest() {


    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.apply {
            put("text", content)
            // Only an explicit true means group chat; null and false both send match_id to the
            // match endpoint.
            if (groupChat == true) {
                put("group_id", matchId)
            } else {
                put("match_id", matchId)
            }
        }

    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN.let {
            return@let if (groupChat == true) {
                "$it/group/message/text"
            } else {
                "$it/match/chat-message/text"
            }
        }

    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
