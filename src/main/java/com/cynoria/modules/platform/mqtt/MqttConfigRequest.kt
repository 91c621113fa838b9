/*
 * Describes the request for MQTT settings: the URL is the API domain plus a fixed config path, and
 * the device id is sent as device_id.
 */
package com.cynoria.modules.platform.mqtt

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MqttConfigRequest(
    private val deviceId: String
) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/mqtt"
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        params["device_id"] = deviceId
    }
}
