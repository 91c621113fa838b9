/*
 * Builds the POST request that creates an order for a goods item. It sends the goods, quantity,
 * payment and address values to the shop domain's create endpoint.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class CreateOrderRequest(
    private val goodsId: String?,
    private val buyNumber: String,
    private val paymentId: String?,
    private val addressId: String?
) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // Each nullable id is sent as an empty string rather than left out, so all four keys are
        // always present; buyNumber is passed as given.
        params["goods_id"] = goodsId ?: ""
        params["buy_number"] = buyNumber
        params["payment_id"] = paymentId ?: ""
        params["address_id"] = addressId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/create"
    }
}
