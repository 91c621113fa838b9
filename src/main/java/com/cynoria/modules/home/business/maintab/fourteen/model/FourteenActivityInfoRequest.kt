/*
 * Supplies the activity info endpoint URL, a fixed path appended to DomainState.API_DOMAIN, for
 * the shared BaseRequest handling.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class FourteenActivityInfoRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/sfc/home/activity-info"
    }
}
