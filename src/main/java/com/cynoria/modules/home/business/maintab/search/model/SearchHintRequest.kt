/*
 * Builds the hint request for the search header path on API_DOMAIN, adding a type parameter on top
 * of the base parameters only when one was given.
 */
package com.cynoria.modules.home.business.maintab.search.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SearchHintRequest(private val type: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        if (type != null) {
            params["type"] = type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/search/common/header"
    }
}
