/*
 * Request for a match search: on top of the base parameters, the keyword is sent under the option
 * parameter, at a fixed path under the API domain.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SearchMatchRequest(private val keyword: String) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/match"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("option", keyword)
    }

}
