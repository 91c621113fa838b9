/*
 * Describes a request to the collect-number endpoint under the API domain, sending the match id
 * and sport id, each as an empty string when null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class CollectNumRequest(private val matchId: String?, private val sportId:String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["match_id"] = matchId ?: ""
        params["sport_id"] = sportId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/match/collect/num"
    }
}
