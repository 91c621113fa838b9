/*
 * Builds the home list request for one tab and page with optional sort filters, and gives Gson the
 * list type for the reply.
 */
package com.cynoria.modules.home.business.maintab.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class HomeListRequest(
    private val tabId: Int,
    private val page: Int,
    private val filters: List<String>? = null
) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/home/list"
    }

    /**
     * The page size is fixed at ten, and tab_id and page go in as Ints.
     */
    override fun addParams(params: HashMap<String, Any>) {
        params["tab_id"] = tabId
        params["size"] = 10
        params["page"] = page
        // Filters are joined with commas, so ["3", "7"] sends 3,7, and a null or empty list leaves
        // sort_id out.
        if (!filters.isNullOrEmpty()) {
            params["sort_id"] = filters.joinTo(StringBuilder(), ",")
        }
    }

    companion object {
        val homeListType: Type
            get() = object : TypeToken<List<HomeRecommendListModel>>() {}.type
    }
}
