/*
 * Request for the group silence list, with no parameters beyond the base ones.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

// 禁言列表
class SilenceListRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/detail/silence-list"
    }
}
