/*
 * Requests one page of an article's reward list, and the page number is sent as a string.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ArticleRewardListRequest(
    private val articleId: String?,
    private val page:Int,
    private val type:String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
        // The page size is fixed at 50 and sent under the key pre_page.
        params["pre_page"] = "50"
        params["page"] = page.toString()
        // A null type defaults to "1".
        params["type"] = type ?: "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/reward/static"
    }
}
