/*
 * Builds a request for popup config at a given position.
 */
package com.cynoria.modules.main.service.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class PopupConfigRequest(private val position: Int) : BaseRequest() {

    override  fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // The position integer is sent as its decimal string, e.g. 3 becomes "3".
        params["position"] = position.toString()
    }

    override fun generateUrl(): String = "${DomainState.API_DOMAIN}/common/config/popup"
}
