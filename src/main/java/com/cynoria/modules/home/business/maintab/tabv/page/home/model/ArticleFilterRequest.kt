/*
 * Builds the home article filter request: it sends the sport id, and adds a scene value of lzc
 * only when lzc is true. The URL is the API domain plus a fixed path.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.model

import com.cynoria.core.global.DomainState
import com.cynoria.network.request.BaseRequest

class ArticleFilterRequest(
    private val sportId: String,
    private val lzc: Boolean
) : BaseRequest() {

    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)
        params["sport_id"] = sportId
        if (lzc) {
            params["scene"] = "lzc"
        }
    }

    override fun generateUrl(): String {
        return DomainState.API_DOMAIN + "/dv/home/article-filter"
    }
}
