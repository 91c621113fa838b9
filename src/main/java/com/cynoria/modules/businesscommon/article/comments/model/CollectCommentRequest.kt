/*
 * POST request that either collects a comment or cancels a collection. It sends the article and
 * comment ids, each as an empty string when null.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class CollectCommentRequest(private val articleId: String?,
                            private val commentId: String?,
                            private val newState: Boolean) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.run {
            put("article_id", articleId ?: "")
            put("comment_id", commentId ?: "")
        }
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        // newState only picks the endpoint: true collects and false cancels. The parameters are
        // the same either way.
        return if (newState) {
            DomainState.API_DOMAIN + "/user/collect/comment"
        } else {
            DomainState.API_DOMAIN + "/user/cancel_collect/comment"
        }
    }

}
