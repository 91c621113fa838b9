/*
 * Parameterless request for member manage info; it keeps the base request's method and params.
 */
package com.cynoria.modules.mine.vip.request

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class VipManageInfoRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/member/manage/info"
    }
}
