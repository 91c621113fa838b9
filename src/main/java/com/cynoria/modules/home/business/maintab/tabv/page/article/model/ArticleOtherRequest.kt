/*
 * Builds a request for related content from the article detail other endpoint, adding article_id
 * after the base parameters; a null id becomes an empty string.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/*
   *关联
   * */
class ArticleOtherRequest(private val articleId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/detail/other"
    }
}
