/*
 * Builds the POST request that confirms an order's time. It sends the order id (an empty string
 * when null) and a confirm flag fixed to "1" to the shop domain's time-update endpoint.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class ConfirmOrderTimeRequest(
    private val orderId: String?
) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["order_id"] = orderId ?: ""
        params["confirm"] = "1"
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/time/update"
    }
}
