/*
 * Requests the oss_store configuration; only the URL is overridden, so the method and parameters
 * come from BaseRequest.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class OssStoreConfigRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/oss_store"
    }
}
