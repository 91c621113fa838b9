/*
 * Builds the home expert-wall request with the sport id, and adds type set to lzc only when isLzc
 * is true.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ExpertWallRequest(
    private val sportId: String,
    private val isLzc: Boolean
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        // Unlike the article requests, lzc goes under the type key, not scene.
        if (isLzc) {
            params["type"] = "lzc"
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/expert-wall"
    }
}
