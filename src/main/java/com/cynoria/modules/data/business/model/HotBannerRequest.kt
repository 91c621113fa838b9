/*
 * Request for the hot header banner: it adds no parameters beyond those of BaseRequest, joins its
 * path onto API_DOMAIN, and getBannerType gives the Type for a list of DataHotBannerResponse.
 */
package com.cynoria.modules.data.business.model

import com.google.gson.reflect.TypeToken

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

import java.lang.reflect.Type

class HotBannerRequest : BaseRequest() {

    companion object {
        //解决Gson原生的泛型数组无法解析问题
        fun getBannerType(): Type {
            return object : TypeToken<List<DataHotBannerResponse>>() {}.type
        }
    }


    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/new-match/tournament-data/hot-header-banner"
    }
}
