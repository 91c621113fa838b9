/*
 * Builds the request for one category's tournament list and exposes the generic list type that the
 * network client parses its response into.
 */
package com.cynoria.modules.data.business.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type
import java.util.HashMap

class CategoryTournamentListRequest(private val categoryId: String?) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/category-tournament-list"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = "1"
        // A null category id is sent as an empty string rather than left out.
        params["category_id"] = categoryId ?: ""
    }

    internal class ListTypeToken : TypeToken<List<TournamentListResponse>>()

    companion object {
        val listType: Type
            get() = ListTypeToken().type

    }
}
