/*
 * Requests the recharge configuration and adds no parameters beyond the base ones.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class RechargeConfigRequest : BaseRequest() {
    public override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/config"
    }
}
