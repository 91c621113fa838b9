/*
 * Requests one page of second-floor comments under a parent comment, keyed by commentPid and the
 * article id. Both ids are empty strings when null. page is a var, but nothing here changes it, so
 * every addParams call sends the constructor value.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SecondFloorCommentRequest(private val articleId: String?,
                                private val commentPid: String?,
                                private var page: Int) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.run {
            put("article_id", articleId ?: "")
            put("comment_pid", commentPid ?: "")
            put("page", page)
        }
    }

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-article/comment/second-floor"

}
