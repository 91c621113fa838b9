/*
 * Describes the request for one basketball match's detail endpoint, sending the match id and, only
 * when one is given, an event id.
 */
package com.cynoria.modules.match.business.basket.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketballDetailRequest(private val matchId: String?, private val eventId: String? = null): BaseRequest() {

    private val url = "${DomainState.API_DOMAIN}/match/basketball/detail"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null match id is sent as an empty string, unlike event_id.
        params["match_id"] = matchId ?: ""

        // A null event id leaves the key out; a constructor call with only a match id omits it.
        if (eventId != null) {
            params["event_id"] = eventId
        }
    }

    override fun generateUrl(): String {
        return url
    }
}
