/*
 * Builds the football end request with an optional date and a type.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerEndRequest(val date: String?, private var type: String?) : BaseRequest() {

    private val liveUrl = DomainState.API_DOMAIN + "/new-match/football/end"

    override fun addParams(params: HashMap<String, Any>) {
        // A null date leaves the key out entirely, unlike type, which is sent as an empty string.
        date?.let {
            params["date"] = it
        }
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return liveUrl
    }

}
