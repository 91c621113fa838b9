/*
 * Builds the basketball schedule request; the URL is fixed once, when the object is created.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketScheduleRequest(val date: String?, private var type: String?) :
    BaseRequest() {
    private val url: String = DomainState.API_DOMAIN + "/new-match/basketball/schedule"

    override fun addParams(params: HashMap<String, Any>) {
        // Unlike type, a null date leaves the key out entirely instead of sending an empty string.
        date?.let { params["date"] = it }
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return url
    }
}
