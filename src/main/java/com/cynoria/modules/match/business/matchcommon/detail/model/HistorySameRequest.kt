/*
 * Builds the request for the history-same data under the zs detail path on the VAPI domain. Its
 * query map holds the base entries, then the sport, match, odds type, book and tournament ids.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class HistorySameRequest(
    private val sportId: String,
    private val matchId: String?,
    private val typeId: OddType,
    private val companyId: String?,
    private val tournamentId: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        // A null id is sent as an empty string, so each key is always present; only sportId and
        // typeId cannot be null.
        params["match_id"] = matchId ?: ""
        params["type_id"] = typeId.type
        // companyId is sent under the key book_id.
        params["book_id"] = companyId ?: ""
        params["tournament_id"] = tournamentId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN+"/new-match/detail/zs/history-same"
    }
}
