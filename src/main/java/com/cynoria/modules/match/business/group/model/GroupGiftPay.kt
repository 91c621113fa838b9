/*
 * Posts a gift purchase, naming the group and the gift to buy.
 */
package com.cynoria.modules.match.business.group.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

import java.util.HashMap

/**
 * 购买礼物
 */
class GroupGiftPay(private val groupId: String?, private val giftId: String?) : BaseRequest() {

    override fun getMethod() = RequestMethod.POST
    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/gift/pay"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // Both ids fall back to empty strings when null, so the request is built even when an id
        // is missing.
        params.put("group_id", groupId ?: "")
        params.put("gift_id", giftId ?: "")
    }
}
