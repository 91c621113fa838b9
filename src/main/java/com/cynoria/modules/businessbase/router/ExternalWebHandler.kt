/*
 * Opens URIs marked external_web=1 through an ACTION_VIEW intent, so the system picks an app
 * outside this one to show them.
 */
package com.cynoria.modules.businessbase.router

import android.content.Intent
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * 外部网页处理器
 */
class ExternalWebHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: UriCallback) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = request.uri
        request.context.startActivity(intent)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        val url = request.uri
        // Only the exact value "1" matches; an absent or different value makes this handler
        // decline the request.
        return "1" == url.getQueryParameter("external_web")
    }
}
