package com.cynoria.modules.home.business.maintab.tabv.page.god.rank

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class GodRankRequest(
    private val type: String,
    private val subType: String,
    private val page: Int,
) : BaseRequest() {
    companion object {
        /** The list type as a TypeToken, so the request reads a typed list. */
        fun responseType(): TypeToken<MutableList<VHomeGodItemModel>> = object : TypeToken<MutableList<VHomeGodItemModel>>() {}
        // Gson type of the god rank list in the response
        fun getListType(): Type {
            return object : TypeToken<List<VHomeGodItemModel>>() {}.type
        }
    }

    /**
     * Adds the rank filters on top of the base params, so the super call must stay first.
     */
    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["type"] = type
        params["subtype"] = subType
        // Page is sent as a string, as are the other params; the server reads "subtype" in lower
        // case.
        params["page"] = page.toString()
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/expert/god-rank"
    }
}
