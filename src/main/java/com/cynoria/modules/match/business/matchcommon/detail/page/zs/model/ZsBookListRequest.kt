/*
 * Builds the book-list call on the VAPI domain: base parameters are added first, then the sport,
 * match and odds type ids.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ZsBookListRequest(
    private val matchId: String,
    private val sportId: String,
    private val typeId: OddType
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        // Sends the enum's own type value rather than the fixed codes used by ZsDetailListRequest.
        params["type_id"] = typeId.type
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/detail/zs/book/list"
    }

}
