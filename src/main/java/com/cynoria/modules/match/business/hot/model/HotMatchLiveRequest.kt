/*
 * Request with no parameters of its own, whose URL is the API domain joined to the hot-live path.
 */
package com.cynoria.modules.match.business.hot.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class HotMatchLiveRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/hot/live"
    }
}
