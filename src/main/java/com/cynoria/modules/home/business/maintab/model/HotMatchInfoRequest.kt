/*
 * Requests the hot match info from the API domain at a fixed path.
 */
package com.cynoria.modules.home.business.maintab.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class HotMatchInfoRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/report/hot-match/info"
    }
}
