/*
 * Requests one page of the other-match list for a match from DomainState.API_DOMAIN, not the VAPI
 * domain that the detail requests here use.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class OtherMatchListRequest(
    private var page: Int,
    private var matchId: String
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // page and matchId are non-null, so both are sent as given, with no fallback value.
        params["page"] = page
        params["match_id"] = matchId
    }

    override fun generateUrl(): String {
        return "${DomainState.API_DOMAIN}/group/list/other-match"
    }
}
