/*
 * Requests one player's statistics in a match from the lineup player-statics endpoint on
 * DomainState.VAPI_DOMAIN.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

internal class PlayerStaticsRequest(
    private val matchId: String?,
    private val playerId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // sport_id is always the fixed value "1" here, not a constructor argument, and null match
        // or player ids become empty strings.
        params["sport_id"] = "1"
        params["match_id"] = matchId ?: ""
        params["player_id"] = playerId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.VAPI_DOMAIN}/mongo/match/lineup/player-statics"
    }
}
