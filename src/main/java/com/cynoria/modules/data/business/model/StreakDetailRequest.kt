/*
 * Request for the hot-streak detail: both constructor values are always sent, and no response Type
 * is provided here, so callers must supply one.
 */
package com.cynoria.modules.data.business.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class StreakDetailRequest(
    private val days: String,
    private val partType: String
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["days"] = days
        // The value goes out under the key type, not partType.
        params["type"] = partType
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-streak-detail"
    }
}
