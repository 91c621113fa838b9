/*
 * Builds the football-follow schedule request on the API domain, sending only date; a null date is
 * sent as an empty string.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerFollowScheduleRequest(private val date: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["date"] = date ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football-follow/schedule"
    }

}
