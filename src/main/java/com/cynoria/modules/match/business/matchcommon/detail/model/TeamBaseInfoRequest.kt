/*
 * Requests one team's base info from the VAPI domain, adding only team_id to the base parameters.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class TeamBaseInfoRequest(private val teamId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null teamId is still sent, as an empty string.
        params["team_id"] = teamId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN+"/new-match/team/base/info"
    }
}
