/*
 * Requests the football detail zs-preview data for a match from DomainState.VAPI_DOMAIN, and sends
 * a null id as an empty string.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * The constructor takes matchId before sportId, the reverse of ZsRunningRequest, so positional
 * callers must follow this order.
 */
class ZsPreviewRequest(
    private val matchId: String?,
    private val sportId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.VAPI_DOMAIN}/new-match/football/detail/zs-preview"
    }
}
