/*
 * POSTs a request that lowers an article's usable count. A null article id is sent as an empty
 * string rather than dropped, so the parameter is always present.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * 文章可用数减少
 */
class ArticleReduceNumRequest(
    private val articleId:String?
): BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/detail/reduce-num"
    }
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
