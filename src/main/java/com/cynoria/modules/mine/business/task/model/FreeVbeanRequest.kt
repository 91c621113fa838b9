/*
 * Posts to the vbean-callback free-vbean endpoint without adding any parameters beyond what
 * BaseRequest supplies.
 */
package com.cynoria.modules.mine.business.task.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class FreeVbeanRequest : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/extend/vbean-callback/free-vbean"
    }

}
