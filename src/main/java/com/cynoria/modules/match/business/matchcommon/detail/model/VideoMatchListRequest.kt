package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

/**
 * Requests the video match list from the API domain for one match.
 */
class VideoMatchListRequest(private val matchId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null matchId is sent as an empty string.
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN+"/video/match/list"
    }
}
