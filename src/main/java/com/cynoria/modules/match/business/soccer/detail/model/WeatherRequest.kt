/*
 * Describes a request for a match's weather under the VAPI domain, sending the match id, or an
 * empty string if null, with the base parameters.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class WeatherRequest(private val matchId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/mongo/match/detail/weather"
    }
}
