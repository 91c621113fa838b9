/*
 * Requests the predict user list from the API domain, and the companion lets Gson read the reply
 * as ArticleAuthorModel items.
 */
package com.cynoria.modules.home.business.maintab.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.businesscommon.article.model.ArticleAuthorModel
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class PredictUserRequest : BaseRequest() {

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/home/predict/user"
    }

    companion object {
        /**
         * Each read builds a fresh anonymous TypeToken, and its subclass keeps the List element
         * type that erasure would drop.
         */
        val predictUserType: Type
            get() = object : TypeToken<List<ArticleAuthorModel>>() {}.type

        /** The same list type, typed, as HomeRecommendRepository passes it to a synchronous request. */
        fun responseType(): TypeToken<List<ArticleAuthorModel>> = object : TypeToken<List<ArticleAuthorModel>>() {}
    }
}
