/*
 * Requests the product list endpoint with pay_pid taken from the given type. The HTTP method is
 * whatever BaseRequest uses.
 */
package com.cynoria.modules.mine.business.combo.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

//产品列表  pay_pid
class ProductListRequest(private val type: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String?, Any?>) {
        super.addParams(params)
        // A null type is sent as an empty string.
        params["pay_pid"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/pay/product/list"
    }


}
