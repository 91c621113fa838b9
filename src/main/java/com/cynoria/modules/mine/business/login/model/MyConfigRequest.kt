/*
 * Request for the user's own config. The method and parameters come from BaseRequest.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MyConfigRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/my"
    }
}
