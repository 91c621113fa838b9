/*
 * Request for the video user-info endpoint, sending the given user id as uid.
 */
package com.cynoria.modules.find.tabvideo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MyUserInfoRequest(private val userId: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id still sends uid, as an empty string.
        params.put("uid", userId ?: "")
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/video/mine/userinfo"
    }
}
