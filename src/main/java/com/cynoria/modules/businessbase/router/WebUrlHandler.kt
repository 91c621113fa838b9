/*
 * Claims router URIs with an http or https scheme and opens them in the app's web page through
 * WebPageLauncher, passing the title query and the top_bar_style query converted by
 * parseIntOrNull, then reports success.
 */
package com.cynoria.modules.businessbase.router

import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

/**
 * Web网址处理器
 */
class WebUrlHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: UriCallback) {
        val url = request.uri
        WebPageLauncher.openWebPage(
            request.context,
            url.toString(),
            url.getQueryParameter("title"),
            StringUtils.parseIntOrNull(url.getQueryParameter("top_bar_style"))
        )
        callback.onComplete(UriResult.CODE_SUCCESS)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        // Lowercasing makes the scheme check case-insensitive, so "HTTPS" matches too; a URI with
        // no scheme gives null and is not handled.
        val scheme: String? = request.uri.scheme?.lowercase()
        return "https" == scheme || "http" == scheme
    }
}
