/*
 * Builds a paged order-list request against the API domain rather than the shop domain. It offers
 * two ways to get the Gson type for its MoneyOrderListItemBean items.
 */
package com.cynoria.modules.shop.business.order.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.mine.business.wallet.model.MoneyOrderListItemBean
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class OrderPageListRequest(
    private val type: String?,
    private val page: Int
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["type"] = type ?: ""
        // Page is sent as a string, so page 2 becomes "2"; a null type falls back to an empty
        // string.
        params["page"] = page.toString()
    }

    override fun generateUrl(): String {
        return "${DomainState.API_DOMAIN}/user/order/list"
    }

    /** The list type for typed requests: listTypeHolder.listType(). */
    object listTypeHolder {
        /**
         * Returns the TypeToken itself, while getListType below returns only its Type; both
         * describe the same list type.
         */
        fun listType(): TypeToken<List<MoneyOrderListItemBean>> = object : TypeToken<List<MoneyOrderListItemBean>>() {}
    }

    companion object {
        fun getListType(): Type {
            return object : TypeToken<List<MoneyOrderListItemBean>>() {}.type
        }
    }
}
