/*
 * POST request to the group reward pay endpoint, with a group id and an amount.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class RewardPayRequest(private val groupId: String?,
                       private val amount: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["group_id"] = groupId ?: ""
        // The amount is passed through as the given string without parsing. A null amount or a
        // null group id is sent as empty.
        params["amount"] = amount ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/reward/pay"
    }
    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}
