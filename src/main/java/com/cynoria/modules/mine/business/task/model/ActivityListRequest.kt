/*
 * Requests the mission-center activity list; only the URL is overridden, so the method and
 * parameters come from BaseRequest.
 */
package com.cynoria.modules.mine.business.task.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ActivityListRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/extend/mission-center/activity/list"
    }
}
