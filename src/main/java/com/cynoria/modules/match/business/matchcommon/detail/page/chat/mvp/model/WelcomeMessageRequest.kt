/*
 * Posts a match id to the welcome endpoint; it and ShieldChatRequest are the only requests here
 * set to POST.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 获取当前聊天室欢迎语
 * */
class WelcomeMessageRequest(
    private val matchId: String,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Set after super, so it overrides any inherited match_id.
        params["match_id"] = matchId
    }

    override fun generateUrl() = DomainState.API_DOMAIN + "/match/chat-message/welcome"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
