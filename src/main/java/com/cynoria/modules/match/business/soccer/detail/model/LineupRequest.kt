/*
 * Describes a request for a football match lineup under the VAPI domain.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class LineupRequest(private val matchId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // The sport id is always sent as "1", which matches the football-only path.
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/mongo/match/lineup/football"
    }
}
