/*
 * Describes a request for the users who thumbed several articles; the companion's types describe
 * the response as a map from string keys to user lists.
 */
package com.cynoria.modules.businesscommon.article.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.modules.businesscommon.model.BaserUserModel
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type

class ThumbPicsRequest(private val articleIds: List<String>?) : BaseRequest() {
    companion object {
        fun getMapType(): Type {
            return object : TypeToken<Map<String, List<BaserUserModel>>>() {}.type
        }

        /** The same map type, typed, as the home feed's presenters pass it to a synchronous request. */
        fun responseType(): TypeToken<Map<String, List<BaserUserModel>>> = object : TypeToken<Map<String, List<BaserUserModel>>>() {}
    }

    override fun addParams(params: HashMap<String, Any?>) {
        super.addParams(params)
        if (!articleIds.isNullOrEmpty()) {
            // joinTo returns the StringBuilder itself, so the value is that builder, holding "a,b"
            // for ids a and b; a null or empty list omits the key.
            params["article_ids"] = articleIds.joinTo(StringBuilder(), ",")
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/home/thumb/pic"
    }
}
