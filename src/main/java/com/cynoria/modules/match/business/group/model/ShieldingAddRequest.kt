/*
 * POST request to the group shielding-add endpoint, naming the related user and the group.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

// 添加屏蔽
class ShieldingAddRequest(private val relatedUid: String?, private val groupID: String?) : BaseRequest() {
    /**
     * Base parameters are added first. related_uid and group_id are set after them, with null sent
     * as an empty string.
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["related_uid"] = relatedUid ?: ""
        params["group_id"] = groupID ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/detail/shielding-add"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}
