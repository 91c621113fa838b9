/*
 * Parameterless request for the wallet's base info, built on the API domain with base defaults.
 */
package com.cynoria.modules.mine.vip.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class WalletBaseInfoRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/base/index"
    }
}
