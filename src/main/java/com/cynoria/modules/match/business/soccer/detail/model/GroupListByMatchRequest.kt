/*
 * Describes a request for the group list tied to one match under the API domain, sending the
 * non-null match id with the base parameters.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class GroupListByMatchRequest(private var matchId: String) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/list/by-match"
    }
}
