/*
 * Sends a POST that replaces a group's announcement with the given notice text.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 编辑群公告
 */
class EditGroupAnnouncement(private val groupId: String?, private val notice: String) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/master/edit-announcement"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id becomes an empty string, while notice is non-null and is sent unchanged
        // under the key announcement.
        params.put("group_id", groupId ?: "")
        params.put("announcement", notice)
    }
}
