/*
 * POSTs to the share-article callback endpoint with only the parameters BaseRequest adds.
 * ShareManager sends it for task type 1.
 */
package com.cynoria.modules.platform.share.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class ShareArticleCallbackRequest : BaseRequest() {

    override fun generateUrl(): String = DomainState.API_DOMAIN + "/extend/vbean-callback/share-article"

    override fun getMethod(): RequestMethod = RequestMethod.POST
}
