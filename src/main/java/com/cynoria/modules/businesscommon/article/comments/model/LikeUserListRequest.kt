/*
 * Requests one page of the users who liked a comment, keyed by the article and comment ids. Each
 * id is sent as an empty string when null. The HTTP method is whatever BaseRequest uses by
 * default.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class LikeUserListRequest(private val articleId: String?,
                          private val commentId: String?,
                          private val page: Int) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.run {
            put("article_id", articleId ?: "")
            put("comment_id", commentId ?: "")
            put("page", page)
        }
    }

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-article/comment/like-user-list"

}
