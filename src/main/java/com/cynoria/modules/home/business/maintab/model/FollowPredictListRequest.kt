/*
 * Builds the paged request for the followed predict list from the API domain and a fixed path,
 * sending the page number as a string.
 */
package com.cynoria.modules.home.business.maintab.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class FollowPredictListRequest(private val page: Int) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/follow/predict-list"
    }

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["page"] = page.toString()
    }
}
