/*
 * Request for the tournament search: the caller's option string is sent with a fixed sport_id, the
 * path sits under /search instead of tournament-data, and getSearchType gives the Type for a list
 * of SearchDataMaterialResponse.
 */
package com.cynoria.modules.data.business.model

import com.google.gson.reflect.TypeToken

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type

class SearchTournamentRequest(private var option: String) : BaseRequest() {

    companion object {
        //解决Gson原生的泛型数组无法解析问题
        fun getSearchType(): Type {
            return object : TypeToken<List<SearchDataMaterialResponse>>() {}.type
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Sent as given, even when empty; unlike StreakHomeRequest, there is no blank check.
        params["option"] = option
        params["sport_id"] = "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/match/tournament"
    }
}
