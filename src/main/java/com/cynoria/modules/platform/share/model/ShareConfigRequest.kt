/*
 * Base for share config requests. It sends the share type as "type" and a JSON object, filled in
 * by each subclass, as the string field "params".
 */
package com.cynoria.modules.platform.share.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import org.json.JSONObject

abstract class ShareConfigRequest(private val shareType: String) : BaseRequest() {

    /**
     * The URL is built when the request is constructed, so it uses the API domain as it was at
     * that moment.
     */
    private val url: String = DomainState.API_DOMAIN + "/common/config/share"

    override fun generateUrl(): String = url

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = shareType

        // A fresh object is passed to the subclass for every addParams call, so "params" is at
        // least "{}" even when addExtraParams adds nothing.
        val paramJson = JSONObject()
        addExtraParams(paramJson)
        params["params"] = paramJson.toString()
    }

    protected abstract fun addExtraParams(paramJson: JSONObject)
}
