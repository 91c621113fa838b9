/*
 * Builds the POST request that adds a comment to an article, putting its fields on top of whatever
 * parameters the base request adds. The article id is always sent, as an empty string when null,
 * while the two comment ids and the text are sent only when present.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class AddCommentRequest(private val articleId: String?,
                        private val content: String?,
                        private val commentPid: String? = null,
                        private val commentRid: String? = null) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params.run {
            put("article_id", articleId ?: "")
            // When null, the key is left out entirely rather than sent as an empty string, unlike
            // article_id.
            commentPid?.let {
                put("comment_pid", it)
            }
            commentRid?.let {
                put("comment_rid", it)
            }
            content?.let {
                put("content", it)
            }
        }
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/new-article/comment/add"

}
