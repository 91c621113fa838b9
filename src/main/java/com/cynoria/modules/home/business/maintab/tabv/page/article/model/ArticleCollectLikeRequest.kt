/*
 * Builds a request to the article collect-like endpoint on the API domain, adding article_id after
 * the base parameters; a null id is sent as an empty string.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/*
   * 收藏点赞
   * */
class ArticleCollectLikeRequest(private val articleId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["article_id"] = articleId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/article/detail/collect-like"
    }
}
