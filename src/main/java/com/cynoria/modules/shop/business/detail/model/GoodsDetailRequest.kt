/*
 * Builds the product detail request: the base parameters plus the product id under "id", sent to
 * the detail path on the shop domain.
 */
package com.cynoria.modules.shop.business.detail.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class GoodsDetailRequest(private val goodId: String) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["id"] = goodId
    }

    override fun generateUrl(): String {
        return DomainState.SHOP_DOMAIN + "/api/goods/item/detail"
    }
}
