/*
 * A request with no parameters of its own, aimed at the explore mould additional endpoint.
 */
package com.cynoria.modules.discovery.business.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class MouldAdditionalRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/explore/mould/additional"
    }
}
