/*
 * Requests the recommend tab's normal list for one page: the page number is given to the
 * constructor and sent as the page parameter.
 */
package com.cynoria.modules.home.business.maintab.tabrec.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class NormalListRequest(private var page: Int) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Set after the base parameters, so it overwrites any page key the base class adds.
        params["page"] = page
    }

    override fun generateUrl(): String {
        return "${DomainState.API_DOMAIN}/new-home/recommend/normal-list"
    }
}
