/*
 * Builds a static JSON path on the DAPI domain from bookId and isFirst. For example, bookId "88"
 * with isFirst 1 ends in "/match/football/88_1.json".
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerMatchDetailRequest(private val bookId: String?, private val isFirst: Int) :
    BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.DAPI_DOMAIN + "/match/football/" + bookId + "_${isFirst}" + ".json"
    }
}
