/*
 * Requests the reward configuration for one article and type. The type is non-null and sent as is,
 * while a null article id becomes an empty string.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 文章打赏配置
 */
class ArticleRewardConfigRequest(
    private val articleId: String?,
    private val type: String,
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        params["type"] = type
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/reward/config"
    }
}
