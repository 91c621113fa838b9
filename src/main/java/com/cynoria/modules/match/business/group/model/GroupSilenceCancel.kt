/*
 * Posts the removal of a silence for a given related id within one group. It sends both ids and
 * nothing else of its own.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 群禁言解锁
 */
class GroupSilenceCancel(private val relateId: String?, private val groupId: String?) : BaseRequest() {
    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/detail/silence-cancel"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // relateId is sent under the key related_uid; both ids become empty strings when null.
        params.put("related_uid", relateId ?: "")
        params.put("group_id", groupId ?: "")
    }
}
