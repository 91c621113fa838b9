/*
 * POSTs a group id and an article id to the group article message endpoint, in addition to the
 * parameters BaseRequest adds.
 */
package com.cynoria.modules.platform.share.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class GroupArticleMessageRequest(
    private val groupId: String?,
    private val articleId: String?
) : BaseRequest() {

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/group/message/article-bm"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id is sent as an empty string, so both keys are always present.
        params["group_id"] = groupId ?: ""
        params["article_id"] = articleId ?: ""
    }

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
