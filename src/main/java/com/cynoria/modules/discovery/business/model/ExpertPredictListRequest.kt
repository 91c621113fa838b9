/*
 * Requests one page of the expert prediction list. The page number is sent as a string, added on
 * top of the base parameters.
 */
package com.cynoria.modules.discovery.business.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ExpertPredictListRequest(private val page: Int) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["page"] =page.toString()
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-home/expert/predict-list"
    }
}
