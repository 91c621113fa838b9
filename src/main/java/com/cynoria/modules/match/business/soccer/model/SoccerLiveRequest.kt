/*
 * Builds the football live request, sending type and a current timestamp.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.util.Calendar

class SoccerLiveRequest(private var type: String?) : BaseRequest() {

    private val liveUrl = DomainState.API_DOMAIN + "/new-match/football/live"

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = type ?: ""
        // ct is the current time in whole seconds, recomputed on each addParams call; for example,
        // 12345 ms gives 12.
        params["ct"] = Calendar.getInstance().timeInMillis / 1000
    }

    override fun generateUrl(): String {
        return liveUrl
    }

}
