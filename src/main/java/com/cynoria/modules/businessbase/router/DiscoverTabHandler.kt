/*
 * Handles router URIs whose tab query is "dv" by posting an AppTabBarModel with index 2 and tab
 * "dv" on the h5_jump_tab LiveEventBus channel.
 */
package com.cynoria.modules.businessbase.router

import com.cynoria.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * 发现tab
 */
class DiscoverTabHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: UriCallback) {
        val model = AppTabBarModel()
        model.index = 2
        model.tab = "dv"
        LiveEventBus
            .get("h5_jump_tab", AppTabBarModel::class.java)
            .post(model)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        val url = request.uri
        // Matching is exact and case-sensitive; a missing tab parameter gives null and is not
        // handled.
        return "dv" == url.getQueryParameter("tab")
    }
}
