package com.cynoria.modules.discovery.business.model

import com.google.gson.reflect.TypeToken
import com.cynoria.modules.businesscommon.model.TypeHelper
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * Takes no parameters. The response is a list, parsed with the type below.
 */
class ExpertWallRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/explore/expert-wall"
    }

    companion object {
        // Gson type of the response list
        fun wallType(): Type = object : TypeToken<List<DiscoveryProfessorWallModel>>() {}.type

        /** The same list type as a TypeToken, as the expert tab's presenter passes it. */
        val typeHelper: TypeHelper<List<DiscoveryProfessorWallModel>> = object : TypeHelper<List<DiscoveryProfessorWallModel>>() {}
    }
}
