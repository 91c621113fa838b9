/*
 * Builds the request for a match's base info. The sport_id and match_id are added to the base
 * parameters, and the URL is on the API domain. There is no getMethod override, so BaseRequest's
 * method applies.
 */
package com.cynoria.modules.businesscommon.article.publish.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/** Asks for a match's base info (MatchBaseInfoResponse). */
class MatchBaseInfoRequest(private val sportId: String?, private val matchId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Null ids are sent as empty strings.
        params["sport_id"] = sportId ?: ""
        params["match_id"] = matchId ?: ""
    }

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-match/match/base/info"
}
