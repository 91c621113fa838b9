/*
 * Requests the favourite count for one basketball match, adding the match id and a fixed sport id
 * to the base parameters.
 */
package com.cynoria.modules.match.business.basket.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

// 篮球收藏人数接口
class BasketballCollectNumRequest(private val matchId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["match_id"] = matchId ?: ""
        // Sent as a string, and set after the base call, so it replaces any sport_id already in
        // the map.
        params["sport_id"] = "2"
    }

    override fun generateUrl(): String {
        // Built on each call, so it uses the domain current at send time.
        return "${DomainState.API_DOMAIN}/match/collect/num"
    }
}
