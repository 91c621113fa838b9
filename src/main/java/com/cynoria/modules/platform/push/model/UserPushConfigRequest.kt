package com.cynoria.modules.platform.push.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

/**
 * Posts a user's push notification config preferences to the server for specific message type.
 *
 * @param pushType message type code
 * @param isOpen   push notifications status; TRUE to subscribe, FALSE to revoke
 *
 */
class UserPushConfigRequest(private val pushType: String,
                            private val isOpen: Boolean) : BaseRequest() {

    /**
     * Sends the base params first, then the type code and the flag encoded as "1" (subscribe) or
     * "0" (revoke).
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["push_type"] = pushType
        params["is_open"] = if (isOpen) "1" else "0"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/push/config"
    }

    /**
     * POST, so the params travel in the body rather than the query string.
     */
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }
}
