/*
 * Request for the hot tournament list, built like the category request: a fixed sport_id on top of
 * the base parameters, a path joined onto API_DOMAIN, and the Type for a list of
 * DataHotTournamentResponse.
 */
package com.cynoria.modules.data.business.model

import com.google.gson.reflect.TypeToken

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type

class HotTournamentListRequest : BaseRequest() {

    companion object {

        fun getTournamentType(): Type {
            return object : TypeToken<List<DataHotTournamentResponse>>() {}.type
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Called before the put, so a sport_id set by the base class is replaced with "1".
        super.addParams(params)
        params["sport_id"] = "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-tournament-list"
    }
}
