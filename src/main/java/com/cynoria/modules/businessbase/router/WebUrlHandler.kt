package com.cynoria.modules.businessbase.router

import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.g
import com.sankuai.waimai.router.e.i

/**
 * Web网址处理器
 */
class WebUrlHandler : g() {
    override fun d(request: i, callback: f_2) {
        val url = request.i()
        WebPageLauncher.openWebPage(
            request.b(),
            url.toString(),
            url.getQueryParameter("title"),
            StringUtils.parseIntOrNull(url.getQueryParameter("top_bar_style"))
        )
        callback.onComplete(200)
    }

    override fun e(request: i): Boolean {
        val scheme: String? = request.i().scheme?.lowercase()
        return "https" == scheme || "http" == scheme
    }
}
