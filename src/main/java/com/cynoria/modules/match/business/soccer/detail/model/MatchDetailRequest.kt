/*
 * Describes a match detail request under the VAPI domain, choosing the path by sport id.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MatchDetailRequest(private val sportId: String?, private val matchId: String?, private val lastEventId: String? = null) : BaseRequest() {

    private val url: String

    init {
        // Only "1" selects football; any other value, null included, selects basketball, so "2"
        // gives /match/basketball/detail.
        val end = if (sportId == "1") "/match/football/detail" else "/match/basketball/detail"
        url = DomainState.VAPI_DOMAIN + end
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
        // The event_id key is left out entirely when no last event id was given.
        lastEventId?.let { params["event_id"] = it }
    }

    override fun generateUrl(): String {
        return url
    }
}
