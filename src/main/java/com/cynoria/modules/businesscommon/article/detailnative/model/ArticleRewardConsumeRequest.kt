/*
 * POSTs a reward for an article, paid from the wallet balance. A null article id or amount is sent
 * as an empty string. A null type falls back to "1", the same default the reward list request
 * uses.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 余额支付消费
 */
class ArticleRewardConsumeRequest(
    private val articleId: String?,
    private val amount: String?,
    private val type: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        params["amount"] = amount ?: ""
        params["type"] = type ?: "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/reward-article"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
