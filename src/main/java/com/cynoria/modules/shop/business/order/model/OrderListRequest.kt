/*
 * Builds the request for the shop order list, optionally filtered by status. It also supplies the
 * Gson type that parses the response items as a list of OrderListItemDetails.
 */
package com.cynoria.modules.shop.business.order.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class OrderListRequest(
    private val status: String?
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        // A null or empty status adds no status key, so the request goes out unfiltered.
        if (!status.isNullOrEmpty()) {
            params["status"] = status ?: ""
        }
    }

    override fun generateUrl(): String {
        return "${DomainState.SHOP_DOMAIN}/api/user/order/list"
    }

    companion object {
        // The name OrderListPresenter uses: listTypeHolder.listType().
        val listTypeHolder get() = this
        fun listType(): Type = getListType()

        fun getListType(): Type {
            return object : TypeToken<List<OrderListItemDetails>>() {}.type
        }
    }
}
