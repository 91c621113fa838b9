package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/** The day's whole soccer match list of a [type] (the instant list's first load). */
class SoccerListRequest(private var type: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/list"
    }
}
