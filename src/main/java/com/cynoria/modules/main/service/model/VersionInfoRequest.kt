/*
 * Builds a request for version info, sending fixed platform and product values with the app's
 * version.
 */
package com.cynoria.modules.main.service.model

import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class VersionInfoRequest : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["platform"] = "1"
        params["product"] = "1"
        // The version is read from BuildInfoState each time params are added.
        params["version_code"] = BuildInfoState.APP_VERSION
    }

    override fun generateUrl(): String = "${DomainState.API_DOMAIN}/common/version/info"
}
