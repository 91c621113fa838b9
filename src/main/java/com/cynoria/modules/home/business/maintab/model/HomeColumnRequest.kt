package com.cynoria.modules.home.business.maintab.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class HomeColumnRequest : BaseRequest() {
    override fun generateUrl(): String {
        return DomainState.VAPI_DOMAIN + "/common/config/home-column"
    }

    companion object {
        /**
         * A getter, so each access creates a new TypeToken; Gson needs it to keep the List element
         * type that erasure would drop.
         */
        val homeColumnType: Type
            get() = object : TypeToken<List<HomeColumnBean>>() {}.type

        /** The same list type as a TypeToken, so a synchronous request reads the columns as a typed list. */
        fun getListType(): TypeToken<List<HomeColumnBean>> = object : TypeToken<List<HomeColumnBean>>() {}

        /** The recommend presenters' names for getListType. */
        fun type(): TypeToken<List<HomeColumnBean>> = getListType()
        fun responseType(): TypeToken<List<HomeColumnBean>> = getListType()
    }
}
