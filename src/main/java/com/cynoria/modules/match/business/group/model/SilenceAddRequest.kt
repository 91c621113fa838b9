/*
 * POST request to the group silence-add endpoint, naming the related user and the group.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

// 添加禁言
class SilenceAddRequest(private val relatedUid: String?, private val groupID: String?) : BaseRequest() {
    /**
     * Base parameters are added first. A null uid or a null group id is sent as an empty string.
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["related_uid"] = relatedUid ?: ""
        params["group_id"] = groupID ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/detail/silence-add"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}
