/*
 * Base for paged article requests: subclasses give only the URL, and addParams sends uid, page and
 * size, with a null uid, page or size sent as "", 1 or 10.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.cynoria.network.request.BaseRequest

abstract class ArticlePageRequest(
    private var userId: String?,
    private var page: Int?,
    private var size: Int?
) : BaseRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        params["uid"] = userId ?: ""
        params["page"] = page ?: 1
        params["size"] = size ?: 10
    }
}
