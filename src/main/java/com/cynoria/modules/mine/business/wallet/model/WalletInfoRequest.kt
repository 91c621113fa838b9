/*
 * Requests the wallet summary from the base index endpoint, with only the base parameters.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class WalletInfoRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/base/index"
    }
}
