/*
 * Builds the POST request that moves an existing order to another address. It sends both ids to
 * the shop domain's address-update endpoint, and a null id is sent as an empty string.
 */
package com.cynoria.modules.shop.business.order.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import com.yanzhenjie.nohttp.RequestMethod

class UpdateOrderAddressRequest(
    private val orderId: String?,
    private val addressId: String?
) : BaseRequest() {

    override fun getMethod(): RequestMethod = RequestMethod.POST

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["order_id"] = orderId ?: ""
        params["address_id"] = addressId ?: ""
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/address/update"
    }
}
