/*
 * Builds the total-score-distributed request for one basketball match: a fixed path on the VAPI
 * domain plus a match_id parameter.
 */
package com.cynoria.modules.match.business.basket.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class TotalScoreDistributedRequest(private val matchId: String?) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/basketball/detail/total-score-distributed"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id is sent as an empty string.
        params.put("match_id", matchId ?: "")
    }
}
