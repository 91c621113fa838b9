/*
 * Requests one page of the explore list for a given page type. Both type and page are sent as Int
 * values rather than as strings.
 */
package com.cynoria.modules.discovery.business.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ExploreListRequest(private val pageType: Int, private val newPage: Int) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        params["type"] = pageType
        params["page"] = newPage
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/explore/list"
    }
}
