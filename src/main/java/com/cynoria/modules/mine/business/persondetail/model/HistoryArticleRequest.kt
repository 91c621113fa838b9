/*
 * Builds the request for a user's article history on the dv path, filtered by type and optionally
 * marked with the lzc scene. The companion exposes the List<VHomeListModel> type for the reply.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class HistoryArticleRequest(
    private val uid: String?,
    private val page: Int,
    private val type: String?,
    private val isLzc: Boolean? = false
) : BaseRequest() {
    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<VHomeListModel>>() {}

        fun listType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }
    }

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["uid"] = uid ?: ""
        // Page is put in as text, so 3 becomes "3".
        params["page"] = page.toString()
        params["type"] = type ?: ""
        // Only an explicit true adds scene; false or null leaves the key out rather than sending
        // an empty value.
        if (isLzc == true) {
            params["scene"] = "lzc"
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/article/history"
    }
}
