/*
 * Builds the zs list call on the VAPI domain. After the base parameters it puts the sport id, the
 * match id and OddType.type, so these keys overwrite any same-named base entries.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ZsListRequest(
    private val matchId: String,
    private val sportId: String,
    private val typeId: OddType
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        params["type_id"] = typeId.type
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/detail/zs/list"
    }

}
