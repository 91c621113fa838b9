package com.cynoria.modules.discovery.business.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * A null order falls back to "admin_rank", so the orderBy parameter is always sent.
 */
class ExpertListRequest(private val page: Int, private val order: String?) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        // Base parameters are added first, so the keys set below replace any with the same name.
        super.addParams(params)

        params["orderBy"] = order ?: "admin_rank"
        params["page"] = page.toString()
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/explore/expert-list"
    }

    companion object {
        // Gson type of the response list
        fun authorListType(): Type = object : TypeToken<List<ArticleAuthorModel>>() {}.type

        /** The same list type as a TypeToken, as the expert tab's presenter passes it. */
        val typeHelper: TypeToken<List<ArticleAuthorModel>> = object : TypeToken<List<ArticleAuthorModel>>() {}
    }
}
