/*
 * Requests one group's in-match article list and exposes the Gson type needed to parse its
 * response as a list of ChatArticleMessageModel.
 */
package com.cynoria.modules.match.business.group.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type
import java.util.HashMap

class ChatArticleList(private val groupId: String?) : BaseRequest() {

    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/article/list/in-match"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        // A null group id goes out as an empty string rather than being left out.
        params.put("group_id", groupId ?: "")
    }

    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<ChatArticleMessageModel>>() {}

        /**
         * Gives the same list type as responseType, but as a java.lang.reflect.Type; the anonymous
         * subclass keeps the generic argument that erasure would otherwise drop.
         */
        fun getListType(): Type = object : TypeToken<List<ChatArticleMessageModel>>() {}.type
    }
}
