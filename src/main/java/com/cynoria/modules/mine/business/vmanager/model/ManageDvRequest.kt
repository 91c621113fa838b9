/*
 * Request to the manage-dv endpoint on the API domain, with BaseRequest's default method and
 * parameters.
 */
package com.cynoria.modules.mine.business.vmanager.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ManageDvRequest : BaseRequest() {


    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/manage-dv"

    }
}
