/*
 * Paged hot-match list request that keeps the base parameters and adds the page.
 */
package com.cynoria.modules.match.business.hot.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class HotMatchListRequest(private val page : Int) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // The page number is sent as text under the offset key, so 2 goes out as "2".
        params["offset"] = "$page"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/hot/list"
    }
}
