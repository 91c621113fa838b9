package com.cynoria.modules.match.business.hot.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

/** The ids of the matches the user follows (answered as MatchFollowIdsResponse). */
class MatchFollowIdsRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/follow/ids"
    }
}
