/*
 * Requests the match detail tabs from the API domain, picking the football or basketball path from
 * the sport id.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class MatchDetailTabRequest(private val sportId: String?, private val matchId: String?) :
    BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null match id leaves match_id out of the map instead of sending an empty string.
        if (matchId != null) {
            params["match_id"] = matchId
        }
        // A null sportId is sent as "1".
        params["sport_id"] = sportId ?: "1"
    }

    override fun generateUrl(): String {
        // Only a sportId of exactly "1" picks the football path; null, "2" or any other value
        // picks basketball.
        return DomainState.API_DOMAIN +if (sportId == "1") {
            "/new-match/football/detail/tab"
        } else {
            "/new-match/basketball/detail/tab"
        }
    }
}
