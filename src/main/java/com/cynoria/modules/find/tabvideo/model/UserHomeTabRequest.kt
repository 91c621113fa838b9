/*
 * Request for the user home tab endpoint, adding no parameters beyond those BaseRequest supplies.
 */
package com.cynoria.modules.find.tabvideo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class UserHomeTabRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/home/tab"
    }
}
