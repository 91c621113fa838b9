/*
 * Builds the same-handicap request for one team under the zs detail path on the VAPI domain. It
 * adds sport, match, odds type, book and team ids after the base entries.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class SameHandicapRequest(
    private val sportId: String,
    private val matchId: String?,
    private val typeId: OddType,
    private val companyId: String?,
    private val teamId: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        // Null ids become empty strings, so all five keys are always sent.
        params["match_id"] = matchId ?: ""
        params["type_id"] = typeId.type
        // companyId is sent under the key book_id.
        params["book_id"] = companyId ?: ""
        params["team_id"] = teamId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN+"/new-match/detail/zs/team/same-handicap"
    }
}
