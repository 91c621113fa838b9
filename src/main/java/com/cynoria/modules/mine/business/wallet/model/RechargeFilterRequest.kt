package com.cynoria.modules.mine.business.wallet.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class RechargeFilterRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/wallet/recharge/chanel"
    }

    /** The list type as the presenters ask for it: createParser() for typed calls, typeToken() as a Type. */
    object RechargeFilterParser {
        fun createParser(): TypeToken<List<String>> = object : TypeToken<List<String>>() {}
        fun typeToken(): Type = createParser().type
    }

    companion object {
        /**
         * Channels come back as a JSON array of plain strings, read through this Gson type.
         */
        fun channelType(): Type {
            return object : TypeToken<List<String>>() {

            }.type
        }
    }
}
