/*
 * Builds the POST to /article/post under API_DOMAIN, turning one article's fields into request
 * parameters.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import com.cynoria.core.global.DomainState
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * @param type        文章类型
 * @param title       标题
 * @param content     内容
 */
class PublishArticleRequest(
    private val type: ArticleType,
    private val title: String?,
    private val content: String?,
    private val sportId: String?,
    private val matchId: String?,
    private val playType: ArticlePredictPlayType?,
    private val predictResult: ArticlePredictPlayResult?,
    private val ballCircleIds: List<String>? = null,
    private val pics: List<String>? = null
) : BaseRequest() {

    /**
     * Returns null for a null or empty list so the caller leaves the parameter out; otherwise puts
     * the separator only between items, e.g. ["a","b","c"] with "," gives "a,b,c".
     */
    private fun List<String>?.joinList(separator: String): String? {
        if (isNullOrEmpty()) {
            return null
        }
        val sb = StringBuilder()
        var i = 0
        this.forEach {
            sb.append(it)
            if (i < this.size - 1) {
                sb.append(separator)
            }
            i++
        }
        return sb.toString()
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["type"] = type.value
        // Null text fields are sent as empty strings rather than left out, and a null sportId
        // falls back to "football".
        params["title"] = title ?: ""
        params["content"] = content ?: ""
        params["sport_id"] = sportId ?: "football"
        params["match_id"] = matchId ?: ""
        params["play_type"] = playType?.value ?: ""
        params["predict_result"] = predictResult?.value ?: ""
        // ball_circle_id and images are added only when their lists are non-empty.
        ballCircleIds.joinList(",")?.let { params["ball_circle_id"] = it }
        pics.joinList(",")?.let { params["images"] = it }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/article/post"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
