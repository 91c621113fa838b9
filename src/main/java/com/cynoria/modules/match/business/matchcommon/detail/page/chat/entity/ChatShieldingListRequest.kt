/*
 * Request that is aimed at the chat shielding-list path under the API domain.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ChatShieldingListRequest : BaseRequest() {
    /**
     * The URL is rebuilt on each call, so it follows the current DomainState.API_DOMAIN.
     */
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/chat/shielding-list"
    }
}
