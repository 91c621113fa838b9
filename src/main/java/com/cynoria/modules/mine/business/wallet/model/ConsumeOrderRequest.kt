/*
 * Builds the consume-order request as the API domain plus a fixed wallet path, with the order
 * number added after the base parameters.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ConsumeOrderRequest(
    private val orderNo: String?
) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null order number goes out as an empty trade_no, so the key is always present.
        params["trade_no"] = orderNo ?: ""
    }

    public override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/consume/order"
    }
}
