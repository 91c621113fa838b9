/*
 * Builds the pre-order request, which sends the goods id (empty when null) and the quantity to the
 * shop domain's pre endpoint using the base class's HTTP method.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class PreOrderRequest(
    private val goodsId: String?,
    private val buyNumber: String
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["goods_id"] = goodsId ?: ""
        params["buy_number"] = buyNumber
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/pre"
    }
}
