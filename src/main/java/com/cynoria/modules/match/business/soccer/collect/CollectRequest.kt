package com.cynoria.modules.match.business.soccer.collect

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * Follows (type 1) or unfollows (any other type) a match of a sport, next to `/match/collect/num`
 * that counts a match's followers.
 */
class CollectRequest(private val type: Int, private val matchId: String, private val sportId: String) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type
        params["match_id"] = matchId
        params["sport_id"] = sportId
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/match/collect"
    }
}
