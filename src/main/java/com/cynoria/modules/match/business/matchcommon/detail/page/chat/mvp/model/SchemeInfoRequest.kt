/*
 * Builds the chat room scheme request for one match; unlike most siblings here, its path sits
 * under /chat, not /match.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 *@Description 聊天室内方案推荐
 */
class SchemeInfoRequest(
    private val matchId: String,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun generateUrl() = DomainState.API_DOMAIN + "/chat/scheme/get-schemeInfo"
}
