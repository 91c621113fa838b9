/*
 * Points at the share callback endpoint under the extend path and overrides the HTTP method to
 * POST using NoHttp's RequestMethod.
 */
package com.cynoria.modules.home.business.maintab.fourteen.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class FourteenShareRequest : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/extend/vbean-callback/sfc-share"
    }
}
