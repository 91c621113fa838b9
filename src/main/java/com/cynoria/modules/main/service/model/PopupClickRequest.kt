/*
 * Builds a POST request that reports a click on a popup, identified by its popup id.
 */
package com.cynoria.modules.main.service.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class PopupClickRequest(private val popupId: String?) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null popup id is sent as an empty string.
        params["popup_id"] = popupId ?: ""
    }

    override fun generateUrl(): String = "${DomainState.API_DOMAIN}/common/config/popup/add-click-num"
}
