package com.cynoria.modules.mine.business.wallet.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class FilterListRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/record/filter"
    }

    /** The list type as the presenters ask for it: createParser() for typed calls, typeToken() as a Type. */
    object FilterListParser {
        fun createParser(): TypeToken<List<MoneyOrderFilterBean>> = object : TypeToken<List<MoneyOrderFilterBean>>() {}
        fun typeToken(): Type = createParser().type
    }

    companion object {
        /**
         * The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can read a
         * JSON array of filters.
         */
        fun filterType(): Type {
            return object : TypeToken<List<MoneyOrderFilterBean>>() {

            }.type
        }
    }
}
