/*
 * Builds the paged request for a user's vote list. The companion gives the
 * List<ArticlePredictMatchModel> type, as a token or a raw Type, for reading the reply.
 */
package com.cynoria.modules.mine.business.persondetail.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * 投票列表
 */
class VoteListRequest(
    private val uid: String?,
    private val page: Int
) : BaseRequest() {
    companion object {
        /** The list type as a typed token (the name its callers use). */
        fun responseType() = object : TypeToken<List<ArticlePredictMatchModel>>() {}

        /**
         * The anonymous subclass keeps the generic argument past erasure, so .type is the full
         * parameterised list type.
         */
        fun listType(): Type {
            return object : TypeToken<List<ArticlePredictMatchModel>>() {}.type
        }
    }

    override fun addParams(params: java.util.HashMap<String, Any>) {
        super.addParams(params)
        params["uid"] = uid ?: ""
        // Page is sent as a decimal string, so 4 becomes "4".
        params["page"] = page.toString()
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/user/article/vote/list"
    }
}
