/*
 * Builds the request for the basketball follow schedule on the API domain; a null date is sent as
 * an empty date parameter.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketFollowScheduleRequest(private val date: String?) : BaseRequest() {
    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-match/basketball-follow/schedule"

    override fun addParams(params: HashMap<String, Any>) {
        params["date"] = date ?: ""
    }
}
