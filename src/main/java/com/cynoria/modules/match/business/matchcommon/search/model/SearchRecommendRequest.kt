/*
 * Request for recommended hot matches, plus the Gson list type used to parse its response.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class SearchRecommendRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/match/recommend"
    }

    companion object {
        val hotMatchListType : Type
            get() {
                return object : TypeToken<List<SearchHotMatchModel>>() {
                }.type
            }
    }

}
