/*
 * Fetches the view record list from the group detail endpoint and adds no parameters of its own.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/**
 * 浏览记录列表
 */
class GroupViewRecordList : BaseRequest() {
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/detail/view-record-list"
}
