/*
 * Posts the user's prediction for a match, sending the play type and predicted result as their
 * enum value fields together with the sport and match ids.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.bean

import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 投票接口
 */
class MatchArticlePredictVoteRequest(
    sportId:String?,
    matchId:String?,
    playType: ArticlePredictPlayType,
    playResult: ArticlePredictPlayResult
) : BaseRequest() {

    private val sportId: String? = sportId
    private val matchId: String? = matchId

    private val playType: ArticlePredictPlayType =playType
    private val playResult: ArticlePredictPlayResult = playResult

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Null ids fall back to football and an empty string, matching the other requests in this
        // package.
        params.put("sport_id", sportId?:"football")
        params.put("match_id", matchId?:"")
        // Both enums are non-null constructor arguments, so these two keys are never left out.
        params.put("play_type", playType.value)
        params.put("predict_result", playResult.value)
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/article/vote"
    }

    /**
     * Of the requests here, only this one overrides the method; the others keep whatever the base
     * class uses.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
