package com.cynoria.modules.businesscommon.article.publish.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * The base information of one match of a sport (teams, tournament, time), as the data tab of the
 * match detail page and an article's linked match read it. Nulls are sent as empty strings.
 */
class MatchBaseInfoRequest(
    private val sportId: String?,
    private val matchId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/detail/base-info"
    }
}
