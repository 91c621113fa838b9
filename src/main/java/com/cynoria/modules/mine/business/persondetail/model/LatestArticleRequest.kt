/*
 * Builds the unpaged request for a user's latest articles of one type, sending a null uid or type
 * as an empty string.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class LatestArticleRequest(
    private val uid: String?,
    private val type: String?
) : BaseRequest() {
    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<VHomeListModel>>() {}

        fun listType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }

    override fun addParams(params: java.util.HashMap<String, Any>) {
        // The base parameters go in first, so the uid and type entries set after them win if the
        // base uses the same keys.
        super.addParams(params)
        params["uid"] = uid ?: ""
        params["type"] = type ?: ""
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/article/latest"
    }
}
