/*
 * Builds the request for a match's standout users, sending only the match id, or an empty string
 * when it is null, to the tournament endpoint.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 赛事牛人接口
 */
class MatchTournamentGeniusRequest(matchId:String?) : BaseRequest() {
    private val matchId: String? = matchId
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.put("match_id", matchId?:"")
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/analyse/tournament-cattle"
    }

}
