package com.cynoria.modules.businesscommon.ads

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Fetches a list of banner ads of one type. The response is parsed as List<CommonAdsResp>.
 */
class BannerListRequest(private val type: String) : BaseRequest() {

    companion object {

        private const val DEFAULT_TYPE = "12"

        fun getDefaultType() = DEFAULT_TYPE
        fun listType(): Type = getResponseType()

        /** The banner place of the overseas experts page (the expert home asks for "30" as well). */
        const val TYPE_CENTER_F_EXPERTS = "30"

        /** The response list type as a TypeToken, as the expert tab's presenter passes it. */
        val typeHelper: TypeToken<List<CommonAdsResp>> = object : TypeToken<List<CommonAdsResp>>() {}

        /**
         * A TypeToken subclass keeps the generic list type at runtime so Gson can parse it.
         */
        fun getResponseType() : Type {
            return ResponseTypeToken().type
        }

        private class ResponseTypeToken : TypeToken<List<CommonAdsResp>>() {

        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        // The type is sent as a string, unlike BannerRequest, which sends an Int.
        params["type"] = type
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/banner-list"
    }
}
