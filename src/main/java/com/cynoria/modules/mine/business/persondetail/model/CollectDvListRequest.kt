/*
 * Builds the request for a user's collected articles at the dv-list path, with a fixed size of 10
 * per page. The companion exposes the List<VHomeListModel> type for reading the reply.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class CollectDvListRequest(
    private val uid: String?,
    private val page: Int
) : BaseRequest() {
    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<VHomeListModel>>() {}

        /**
         * The anonymous TypeToken subclass keeps the generic argument, so the returned Type is
         * List<VHomeListModel> rather than a bare List.
         */
        fun listType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["uid"] = uid ?: ""
        params["page"] = page
        params["size"] = 10
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/collect/dv-list"
    }
}
