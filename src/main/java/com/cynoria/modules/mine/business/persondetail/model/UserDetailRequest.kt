/*
 * Builds the request for a user's home detail, sending only uid, with a null user id sent as an
 * empty string.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 用户详情
 */
class UserDetailRequest(
    private var userId: String?
) : BaseRequest() {
    override fun addParams(params: java.util.HashMap<String, Any>) {
        params["uid"] = userId ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/home/detail"
    }
}
