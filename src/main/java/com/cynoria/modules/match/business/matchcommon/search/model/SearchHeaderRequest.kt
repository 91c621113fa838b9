/*
 * Request for the search header at a fixed path under the API domain; it adds no parameters of its
 * own.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SearchHeaderRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/match/header"
    }
}
