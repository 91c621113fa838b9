/*
 * Open request for the user base info endpoint under the API domain. Its method and parameters are
 * inherited from BaseRequest.
 */
package com.cynoria.modules.mine.business.login.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

open class UserBaseInfoRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/base/info"
    }
}
