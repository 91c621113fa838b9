/*
 * Describes the request for one basketball match's anime endpoint, putting the match id into the
 * parameter map after the base request's own parameters.
 */
package com.cynoria.modules.match.business.basket.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketballAnimeRequest(private val matchId: String?): BaseRequest() {

    /**
     * Built once at construction, so a later change to the domain does not reach this instance.
     */
    private val url = "${DomainState.API_DOMAIN}/match/basketball/anime"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null match id is sent as an empty string, not left out.
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return url
    }
}
