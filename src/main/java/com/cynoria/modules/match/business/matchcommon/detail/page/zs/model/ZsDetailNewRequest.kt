/*
 * Builds the detail/new call on the VAPI domain: base parameters first, then the sport, match and
 * type ids and a fixed product_type.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * Takes matchId, typeId, sportId in that order, unlike ZsListRequest, so positional arguments must
 * follow it.
 */
class ZsDetailNewRequest(private val matchId: String, private val typeId: OddType, private val sportId: String) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        params["type_id"] = typeId.type
        params["product_type"] = "meta"
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/detail/zs/detail/new"
    }
}
