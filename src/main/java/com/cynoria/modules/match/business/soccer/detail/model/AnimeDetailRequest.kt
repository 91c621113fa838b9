/*
 * Describes a request to the anime detail endpoint under the API domain, adding the match id to
 * the base parameters.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class AnimeDetailRequest(sportId: String?, private val matchId: String?) : BaseRequest() {

    private val url: String

    init {
        url = DomainState.API_DOMAIN + "/match/detail/anime"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null match id is sent as an empty string.
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return url
    }
}
