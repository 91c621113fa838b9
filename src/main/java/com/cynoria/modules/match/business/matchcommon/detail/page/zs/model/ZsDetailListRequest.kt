/*
 * Builds the detail-list call on API_DOMAIN rather than the VAPI domain its siblings use, with a
 * mapped type code and a fixed ascending sort.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ZsDetailListRequest(
    private val sportId: String,
    private val matchId: String,
    private val typeId: OddType,
    private val bookId: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["match_id"] = matchId
        // Uses fixed codes instead of typeId.type: ODD_TYPE_EUROPE sends "2", ODD_TYPE_ASIA "1",
        // and any other value "3".
        val type = when(typeId){
            OddType.ODD_TYPE_EUROPE->"2"
            OddType.ODD_TYPE_ASIA->"1"
            else->"3"
        }
        params["type_id"] = type
        // A null bookId is sent as an empty string, so the key is always present.
        params["book_id"] = bookId ?: ""
        params["sort_type"] = "asc"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/detail/zs/detail/list"
    }
}
