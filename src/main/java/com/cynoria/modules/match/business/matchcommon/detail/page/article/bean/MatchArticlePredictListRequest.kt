/*
 * Builds the paged analysis-list request for a match, adding sport, match, price type and page to
 * the base parameters.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MatchArticlePredictListRequest(
    sportId:String?,
    matchId:String?,
    page:Int?,
    priceType: String
) : BaseRequest() {

    private val sportId: String? = sportId
    private val matchId: String? = matchId
    private val page: Int? = page

    private val priceType: String = priceType

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null sport id becomes football and a null match id an empty string.
        params.put("sport_id", sportId?:"football")
        params.put("match_id", matchId?:"")
        params.put("price_type", priceType)
        // A null page is sent as the string "1", while a given page is sent as an Int.
        params.put("page", page?:"1")
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/analyse/list-v2"
    }
}
