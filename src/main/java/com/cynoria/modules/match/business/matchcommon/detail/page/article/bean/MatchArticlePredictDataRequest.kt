/*
 * Builds the request for a match's vote tallies, sending sport and match ids to a fixed path on
 * the configured API domain.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 投票数据接口
 */
open class MatchArticlePredictDataRequest(sportId:String?,matchId:String?) : BaseRequest() {

    private val sportId: String? = sportId
    private val matchId: String? = matchId

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null sport id falls back to football, and a null match id is sent as an empty string.
        params.put("sport_id", sportId?:"football")
        params.put("match_id", matchId?:"")
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/analyse/predict-data"
    }
}
