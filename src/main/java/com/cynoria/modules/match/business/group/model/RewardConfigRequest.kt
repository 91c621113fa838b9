/*
 * Request to the group reward config endpoint. It adds no parameters and keeps the base method.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class RewardConfigRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/reward/config"
    }

}
