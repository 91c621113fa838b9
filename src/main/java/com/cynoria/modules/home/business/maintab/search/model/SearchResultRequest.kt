/*
 * Builds the search request on API_DOMAIN: the typed text goes out as option and the filter as
 * type, sent as an empty string when null.
 */
package com.cynoria.modules.home.business.maintab.search.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class SearchResultRequest(
    private val searchString: String,
    private val type: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["option"] = searchString
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/common-new"
    }

    companion object {
        /**
         * A TypeToken subclass keeps the generic List<HomeSearchResultBean> type, which a plain
         * class literal loses to erasure.
         */
        fun createResultType(): Type {
            return object : TypeToken<List<HomeSearchResultBean>>() {}.type
        }
    }
}
