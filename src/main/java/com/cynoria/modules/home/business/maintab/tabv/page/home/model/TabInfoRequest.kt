/*
 * Builds the home tab-info request, which adds no parameters beyond the base ones. Its response
 * list is read as VHomeSportModel items, each holding a sport type and a name.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.google.gson.reflect.TypeToken
import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest
import java.lang.reflect.Type

class TabInfoRequest : BaseRequest() {

    companion object {
        fun listType(): Type = getSportTabListType()
        fun getSportTabListType(): Type {
            return object : TypeToken<List<VHomeSportModel>>() {}.type
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/tab-info"
    }
}
