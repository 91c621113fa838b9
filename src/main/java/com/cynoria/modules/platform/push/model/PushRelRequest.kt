/*
 * Builds a POST request that binds or unbinds a push registration id with the server, and reports
 * whether system notifications are currently enabled for the app.
 */
package com.cynoria.modules.platform.push.model

import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.main.service.manager.PopupManager
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class PushRelRequest(
    private val toBind: Boolean,
    private val pushId: String
) : BaseRequest() {

    private fun getPushEnabledStatus(): String {
        val context = ApplicationUtil.getGlobalContext()
        // Without a global context the status is reported as disabled, "0".
        if (context == null) return "0"
        return if (PopupManager.isNotificationEnabled(context)) "1" else "0"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["reg_id"] = pushId
        // Type is 1 when binding and 2 when unbinding.
        params["type"] = (if (toBind) 1 else 2)
        params["platform"] = 1
        params["is_push"] = getPushEnabledStatus()
    }

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/common/push/rel"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
