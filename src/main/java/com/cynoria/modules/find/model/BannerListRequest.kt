/*
 * Describes a GET call for the banner list. It sends the base parameters plus a "type" entry,
 * which becomes an empty string when no type is given.
 */
package com.cynoria.modules.find.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class BannerListRequest(private val type: Int?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/banner-list"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.GET
    }
}
