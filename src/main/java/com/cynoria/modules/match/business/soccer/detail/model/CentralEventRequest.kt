/*
 * Describes a request for a football match's central events under the VAPI domain, sending the
 * match id with the base parameters.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class CentralEventRequest(private val matchId: String?) : BaseRequest() {

    /**
     * The domain is read once, when the request is constructed.
     */
    private val url = DomainState.VAPI_DOMAIN + "/match/football/central_event"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return url
    }
}
