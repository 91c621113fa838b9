/*
 * Request for the category list: it adds a fixed sport_id to the base parameters, joins its path
 * onto API_DOMAIN, and supplies the Gson Type used to parse the reply as a list of
 * DataMaterialResponse groups.
 */
package com.cynoria.modules.data.business.model

import com.google.gson.reflect.TypeToken

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type

class CategoryListRequest : BaseRequest() {


    companion object {
        /**
         * The anonymous TypeToken subclass keeps the List element type, which a plain class
         * literal loses to erasure.
         */
        fun getCategoryType(): Type {
            return object : TypeToken<List<DataMaterialResponse>>() {}.type
        }
    }

    override fun addParams(params: HashMap<String, Any>) {
        // Runs first, so the base parameters are kept and a sport_id set there is replaced.
        super.addParams(params)
        params["sport_id"] = "1"
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/category-list"
    }
}
