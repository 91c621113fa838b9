package com.cynoria.modules.discovery.business.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * Takes no parameters. The response is a list, parsed with the type below.
 */
class SortConfigRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/explore/expert-list/sort-config"
    }

    companion object {
        // Gson type of the response list
        fun sortConfigType(): Type = object : TypeToken<List<DiscoveryProfessorRankBean>>() {}.type

        /** The same list type as a TypeToken, as the expert tab's presenter passes it. */
        val typeHelper: TypeToken<List<DiscoveryProfessorRankBean>> = object : TypeToken<List<DiscoveryProfessorRankBean>>() {}
    }
}
