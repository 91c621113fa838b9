/*
 * Builds the request that posts a channel code to the channel-info path under the API domain; a
 * null channel is sent as an empty channel_code.
 */
package com.cynoria.modules.main.business.start.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 启动页渠道信息
 */
class ChannelInfoRequest(private val channel: String?) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["channel_code"] = channel ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/system/channel/info"
    }
}
