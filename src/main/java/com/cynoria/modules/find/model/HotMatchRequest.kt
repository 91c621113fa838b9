/*
 * Requests the hot-match group list, adding only its URL to the base request.
 */
package com.cynoria.modules.find.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class HotMatchRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/list/hot-match"
    }
}
