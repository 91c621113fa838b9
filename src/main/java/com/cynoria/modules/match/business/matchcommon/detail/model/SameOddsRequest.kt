package com.cynoria.modules.match.business.matchcommon.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.network.request.BaseRequest

/**
 * The paid "same odds" history of one odds type: matches whose odds of the chosen book matched this
 * one's. Like the other same-history lookups, nulls are sent as empty strings so every key is present.
 */
class SameOddsRequest(
    private val sportId: String,
    private val matchId: String?,
    private val typeId: OddType,
    private val payId: String?,
    private val companyId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId ?: ""
        params["type_id"] = typeId.type
        params["pay_id"] = payId ?: ""
        params["book_id"] = companyId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/detail/zs/same-odds"
    }
}
