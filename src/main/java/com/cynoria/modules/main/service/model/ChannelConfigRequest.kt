/*
 * Builds a request to the common config endpoint carrying a channel code and bind params.
 */
package com.cynoria.modules.main.service.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ChannelConfigRequest(
    private val channelCode: String?,
    private val bindParams: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Null values are sent as empty strings, so both keys are always present.
        params["channel_code"] = channelCode ?: ""
        params["bind_params"] = bindParams ?: ""
    }

    override fun generateUrl(): String = "${DomainState.API_DOMAIN}/common/config/index"
}
