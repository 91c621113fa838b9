/*
 * Requests one user's article statistics from a fixed path on the API domain, adding uid (an empty
 * string when null) to the base parameters.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * Desc: 拉取个人主页文章数
 */
class ArticleStatisticsRequest(private val uid: String?) : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/article/statistics"
    }

    protected override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["uid"] = uid ?: ""
    }
}
