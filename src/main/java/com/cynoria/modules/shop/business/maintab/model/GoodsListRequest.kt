/*
 * Describes the paged request for the shop goods list, sent to the list path under
 * DomainState.SHOP_DOMAIN.
 */
package com.cynoria.modules.shop.business.maintab.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.util.HashMap

class GoodsListRequest(private val page: Int) : BaseRequest() {
    override fun addParams(params: HashMap<String, Any?>) {
        // Base parameters go in first, so page is added on top of them.
        super.addParams(params)
        params["page"] = page
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/goods/item/list"
    }
}
