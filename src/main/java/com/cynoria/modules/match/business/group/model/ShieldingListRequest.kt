/*
 * Request for the group shielding list, plus two helpers that give the Gson type for a list of
 * user base info models.
 */
package com.cynoria.modules.match.business.group.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

// 屏蔽消息列表
class ShieldingListRequest : BaseRequest() {

    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<UserBaseInfoModel>>() {}

        /**
         * The anonymous TypeToken subclass keeps the List element type that erasure would drop, so
         * Gson can parse each element. Each call builds a new token.
         */
        fun getListType(): Type {
            return object : TypeToken<List<UserBaseInfoModel>>() {}.type
        }
    }


    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/group/detail/shielding-list"
    }
}
