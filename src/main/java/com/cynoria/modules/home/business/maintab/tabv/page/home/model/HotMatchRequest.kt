/*
 * Builds the hot-match request for one sport and supplies the Gson type, List<VHomeHotMatchModel>,
 * that its response list is read into. Beyond the base parameters, the request carries only the
 * sport id.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class HotMatchRequest(private val sportId: String) : BaseRequest() {

    companion object {
        fun listType(): Type = getHotMatchListType()
        fun getHotMatchListType(): Type {
            return object : TypeToken<List<VHomeHotMatchModel>>() {}.type
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/hot-match"
    }
}
