/*
 * Points a request at the basketball-follow list endpoint; it adds no parameters of its own.
 */
package com.cynoria.modules.match.business.basket.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class BasketFollowListRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/basketball-follow/list"
    }
}
