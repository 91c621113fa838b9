/*
 * Builds the football-follow list request; it adds no parameters of its own, only the URL.
 */
package com.cynoria.modules.match.business.soccer.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class SoccerFollowListRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/football-follow/list"
    }

}
