/*
 * Builds the football-odds end request on the VAPI domain with date, book_id and a fixed is_first
 * of 1.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerOddsEndRequest(private val date: String?, private val bookId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        // Base parameters go in first, so the keys set below win on any clash.
        super.addParams(params)
        params["date"] = date ?: ""
        params["is_first"] = 1
        params["book_id"] = bookId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/new-match/football-odds/end"
    }
}
