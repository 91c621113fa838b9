/*
 * Sends the share config request with every caller-supplied key/value pair copied into the params
 * JSON. An empty map sends "{}".
 */
package com.cynoria.modules.platform.share.model

import org.json.JSONObject

class CustomShareRequest(
    shareType: String,
    private val paramsMap: Map<String, String>
) : ShareConfigRequest(shareType) {

    override fun addExtraParams(paramJson: JSONObject) {
        if (paramsMap.isNotEmpty()) {
            for ((key, value) in paramsMap) {
                paramJson.put(key, value)
            }
        }
    }
}
