/*
 * Posts a new article for a match, with its text, price and expiry time, to the in-match-v2
 * endpoint.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 发布比赛文章
 */
class MatchArticlePublish(
    private val matchId: String?,
    private val price: String?,
    private val time: String?,
    private val content: String
) : BaseRequest() {

    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/article/publish/in-match-v2"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("match_id", matchId ?: "")
        // The non-null content is sent under the key title.
        params.put("title", content)
        // price and exp_time are passed on as given strings, empty when null, and no format or
        // range is checked here.
        params.put("price", price ?: "")
        params.put("exp_time", time ?: "")
    }
}
