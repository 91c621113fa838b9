/*
 * Asks for an article's usable count, the read side of ArticleReduceNumRequest; a null article id
 * is sent as an empty string.
 */
package com.cynoria.modules.businesscommon.article.detailnative.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ArticleUsableNumRequest(
    private val articleId:String?
)  : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-article/detail/usable-num"
    }
}
