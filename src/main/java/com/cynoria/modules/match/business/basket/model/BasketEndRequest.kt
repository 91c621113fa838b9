/*
 * Requests finished basketball matches by type, optionally for one date; the URL is fixed when the
 * object is built.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketEndRequest(
    private val dateStr: String?,
    private var type: String?
) : BaseRequest() {

    private val url: String = DomainState.API_DOMAIN + "/new-match/basketball/end"

    override fun generateUrl(): String {
        return url
    }

    override fun addParams(params: HashMap<String, Any>) {
        // The date is sent only when it was given, but a missing type is still sent as an empty
        // string.
        if (dateStr != null) {
            params["date"] = getDateStr()!!
        }
        params["type"] = type ?: ""
    }

    fun getDateStr(): String? {
        return dateStr
    }
}
