/*
 * Requests the football detail schedule-results data for a match, keyed by sport id and match id,
 * from DomainState.VAPI_DOMAIN.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

internal class ScheduleResultsRequest(
    private val sportId: String?,
    private val matchId: String?
) : BaseRequest() {


    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id is sent as an empty string, so both keys are always present after this method.
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.VAPI_DOMAIN}/new-match/football/detail/schedule-results"
    }
}
