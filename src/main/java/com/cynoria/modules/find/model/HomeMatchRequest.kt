/*
 * Builds a paged request for the home group list, adding the page number as the "page" parameter
 * on top of the base parameters.
 */
package com.cynoria.modules.find.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class HomeMatchRequest(private var page: Int) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["page"] = page
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/list/home"
    }
}
