/*
 * Builds the POST request for WeChat login, sending a code plus optional channel, bind and
 * phone-verification fields.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class WechatLoginRequest(
    private val code: String?,
    private val channelCode: String?,
    private val bindParams: String?,
    private val mobile: String?,
    private val mobileCode: String?
) : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/login/wechat/login"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Every field is always sent; a null becomes an empty string, while a non-null empty
        // string passes through unchanged.
        params["code"] = code ?: ""
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindParams ?: ""
        params["mobile"] = mobile ?: ""
        params["mobile_code"] = mobileCode ?: ""
    }
}
