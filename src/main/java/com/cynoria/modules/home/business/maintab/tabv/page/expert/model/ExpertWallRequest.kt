/*
 * Request for the expert wall base path on the API domain, parsed as VExpertLinearFilterResponse.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ExpertWallRequest: BaseRequest() {

    override fun generateUrl(): String {

        return DomainState.API_DOMAIN + "/dv/home/expert-wall/more/base"

    }

}
