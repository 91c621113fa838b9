/*
 * Posts to the unbind-wechat endpoint without adding any parameters of its own, so only what
 * BaseRequest adds is sent.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class UnbindWechatRequest() : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/unbind-wechat/save"
    }
}
