/*
 * Builds a request for a group's detail tabs, keyed by group id.
 */
package com.cynoria.modules.main.service.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class GroupDetailTabRequest(private val groupId: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id is sent as an empty string.
        params["group_id"] = groupId ?: ""
    }

    override fun generateUrl(): String = "${DomainState.API_DOMAIN}/group/detail/tab"
}
