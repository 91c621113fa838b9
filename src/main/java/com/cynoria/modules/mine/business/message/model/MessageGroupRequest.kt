/*
 * Request for the message group list at API_DOMAIN plus /user/message/group. The companion returns
 * the List<MessageGroupModel> response type in two forms.
 */
package com.cynoria.modules.mine.business.message.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class MessageGroupRequest : BaseRequest() {
    companion object {
        /** The group list type for typed requests (NetworkClient.execute with a TypeToken). */
        fun getResponseType(): TypeToken<List<MessageGroupModel>> = object : TypeToken<List<MessageGroupModel>>() {}

        /**
         * The anonymous TypeToken subclass captures the generic argument, so .type keeps
         * List<MessageGroupModel> despite erasure.
         */
        fun createListType(): Type {
            return object : TypeToken<List<MessageGroupModel>>() {
            }.type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/message/group"
    }
}
