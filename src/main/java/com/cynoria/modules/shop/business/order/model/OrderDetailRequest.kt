/*
 * Builds the request for one order's details by sending order_id (empty when null) to the shop
 * domain's get endpoint. getMethod is not overridden here, so the base class's method applies.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class OrderDetailRequest(
    private val orderId: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["order_id"] = orderId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/get"
    }
}
