/*
 * Describes a request for football match data under the API domain. The URL is fixed at
 * construction, and the match id, or an empty string, joins the base parameters.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class FootballDataRequest(private val matchId: String?) : BaseRequest() {

    private val url: String

    init {
        url = DomainState.API_DOMAIN + "/match/football/data"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return url
    }
}
