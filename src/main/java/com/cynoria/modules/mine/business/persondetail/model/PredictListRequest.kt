/*
 * Builds the paged request for a user's prediction article list. It sets only uid and page, with a
 * null user id sent as an empty string and page as text, so 2 becomes "2".
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class PredictListRequest(
    private var userId: String?,
    private val page: Int
) : BaseRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        params["uid"] = userId ?: ""
        params["page"] = page.toString()
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/predict/list"
    }
}
