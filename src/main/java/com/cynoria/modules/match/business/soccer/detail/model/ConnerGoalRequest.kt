/*
 * Describes the football detail conner-goal call for one match on DomainState.VAPI_DOMAIN.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

internal class ConnerGoalRequest(
    private val matchId: String?
) : BaseRequest() {


    override fun addParams(params: HashMap<String, Any>) {
        // The base parameters go in first, and a null matchId is sent as an empty string.
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.VAPI_DOMAIN}/new-match/football/detail/conner-goal"
    }
}
