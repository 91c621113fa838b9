/*
 * Describes a POST to the shop domain's order cancel path, adding the order id as a parameter.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class CancelOrderRequest(order_id: String?) : BaseRequest() {

    private val orderId: String? = order_id

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null id is sent as an empty string; because this runs after super.addParams, it
        // replaces any order_id the base class put.
        params["order_id"] = if (orderId != null) orderId else ""
    }

    override fun generateUrl(): String {
        return DomainState.SHOP_DOMAIN + "/api/user/order/cancel"
    }
}
