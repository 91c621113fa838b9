/*
 * Describes one page of wallet records for a chosen filter, plus the Gson type that reads the
 * reply as a list of MoneyOrderListItemBean; OrderListParser and listType() yield that same type.
 */
package com.cynoria.modules.mine.business.wallet.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class OrderListRequest(private val filterId: String, private val page: Int) : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/record/list"
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        params["filter_id"] = filterId
        // Page and page size go out as strings; for example, page = 3 asks for the third block of
        // up to twenty records.
        params["page"] = page.toString()
        params["pre_page"] = "20"
    }

    /** The list type as the presenters ask for it: createParser() for typed calls, typeToken() as a Type. */
    object OrderListParser {
        /**
         * The anonymous subclass keeps the generic argument, so .type is
         * List<MoneyOrderListItemBean> and not a raw List.
         */
        fun createParser(): TypeToken<List<MoneyOrderListItemBean>> = object : TypeToken<List<MoneyOrderListItemBean>>() {}
        fun typeToken(): Type = createParser().type
    }

    companion object {
        fun listType(): Type {
            return object : TypeToken<List<MoneyOrderListItemBean>>() {

            }.type
        }
    }
}
