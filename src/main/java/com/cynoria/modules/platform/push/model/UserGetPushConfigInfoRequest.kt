/*
 * Points the base request at the user push config-info endpoint and keeps all other settings from
 * the base class.
 */
package com.cynoria.modules.platform.push.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * Requester of [UserGetPushConfigInfoModel]
 */
class UserGetPushConfigInfoRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/push/config-info"
    }
}
