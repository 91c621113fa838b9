/*
 * Requests one page of a group's chat history and exposes the Gson type needed to parse the reply
 * as a list of GroupChatMessageModel.
 */
package com.cynoria.modules.match.business.group.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type
import java.util.HashMap

/**
 * 历史聊天记录
 */
class GroupMessageHistory(private val groupId: String?, private val page: Int) : BaseRequest() {

    override fun generateUrl() = "${DomainState.API_DOMAIN}/group/message/history"

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params.put("group_id", groupId ?: "")
        // The page is sent as a string, and any Int, including zero or a negative number, goes
        // through unchecked.
        params.put("page", page.toString())
    }

    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<GroupChatMessageModel>>() {}

        /**
         * Gives the same list type as responseType as a plain Type; the anonymous subclass keeps
         * the generic argument past erasure.
         */
        fun getListType(): Type = object : TypeToken<List<GroupChatMessageModel>>() {}.type
    }
}
