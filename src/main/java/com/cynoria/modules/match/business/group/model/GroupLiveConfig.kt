/*
 * Fetches a group's live configuration by group id and keeps BaseRequest's HTTP method.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

/**
 * 直播配置
 */
class GroupLiveConfig(private val groupId: String?) : BaseRequest() {
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/live/config"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id is sent as an empty string.
        params.put("group_id", groupId ?: "")
    }
}
