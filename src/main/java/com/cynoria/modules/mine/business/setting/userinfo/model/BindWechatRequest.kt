/*
 * Builds a POST to the bind-wechat endpoint that carries the code passed to the constructor.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class BindWechatRequest(code: String) : BaseRequest() {

    private var code: String? = code

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/bind-wechat/save"
    }

    override fun addParams(params: HashMap<String, Any>) {
        // The code field is set from a non-null argument and never reassigned here, so this guard
        // always adds it.
        code?.let {
            params["code"] = it
        }
    }
}
