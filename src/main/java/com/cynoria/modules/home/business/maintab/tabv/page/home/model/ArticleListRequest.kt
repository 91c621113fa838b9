/*
 * Builds the paged home article list request and gives the Gson type its response list is parsed
 * into. Page and canBuy are sent as strings. Key and complexKey are sent unchanged even when
 * empty, and scene is added only when lzc is true. Each list element is a VHomeListModel, whose
 * concrete class follows its style.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.google.gson.reflect.TypeToken
import com.cynoria.modules.businesscommon.model.TypeHelper
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

/**
 * Description: 文章列表
 */
class ArticleListRequest(
    private val sportId: String,
    private val canBuy: Int,
    private val page: Int,
    private val key: String,
    private val complexKey: String,
    private val lzc: Boolean
) : BaseRequest() {

    companion object {
        /**
         * Alias of getArticleListType. Each call builds a new anonymous TypeToken for
         * List<VHomeListModel>.
         */
        fun listType(): Type = getArticleListType()
        fun getArticleListType(): Type {
            return object : TypeToken<List<VHomeListModel>>() {}.type
        }

        /** The same list type as RecPresenter2 passes it (`typeHelper.type()`). */
        val typeHelper: TypeHelper<List<VHomeListModel>> = object : TypeHelper<List<VHomeListModel>>() {}
    }

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        params["can_buy"] = canBuy.toString()
        params["page"] = page.toString()
        params["key"] = key
        params["complex_key"] = complexKey
        if (lzc) {
            params["scene"] = "lzc"
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/article-list"
    }
}
