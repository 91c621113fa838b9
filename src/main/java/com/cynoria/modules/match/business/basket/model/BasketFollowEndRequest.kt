/*
 * Posts a date, empty when null, to the basketball-follow end endpoint after the base parameters.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketFollowEndRequest(
    private val dateStr: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["date"] = dateStr ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball-follow/end"
    }
}
