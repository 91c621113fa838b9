package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/** The soccer matches scheduled on [date] (yyyy-MM-dd) of a [type]; a null date asks for the next days. */
class SoccerScheduleListRequest(val date: String?, private var type: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        date?.let {
            params["date"] = it
        }
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football/schedule"
    }
}
