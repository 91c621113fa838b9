/*
 * Posts a new custom description to the same base edit endpoint that EditUserInfoRequest uses,
 * sending only the custom_desc key; an empty string is sent as it is.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class EditCustomDescRequest(private var customDesc: String) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/edit"
    }


    override fun addParams(params: HashMap<String, Any>) {
        params["custom_desc"] = customDesc
    }
}
