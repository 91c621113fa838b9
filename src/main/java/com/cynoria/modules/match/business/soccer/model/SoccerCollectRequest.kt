/*
 * Builds the football collect request on the API domain, sending type, date and book_id.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerCollectRequest(private var type: String?, private var date: String, private val bookId: String?) : BaseRequest() {

    /**
     * A null type or bookId is sent as an empty string, so all three keys are always present.
     */
    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
        params["date"] = date
        params["book_id"] = bookId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/collect"
    }
}
