package com.cynoria.modules.businessbase.router

import android.os.Bundle
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.sankuai.waimai.router.c.b_2
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.h
import com.sankuai.waimai.router.e.i

abstract class ActivityRouteHandler : h {
    protected open fun isH5Enabled(): Boolean = true

    final override fun a(request: i, callback: f_2) {
        val url = request.i()
        // 决定是否H5
        if ("1" == url.getQueryParameter("is_h5") && isH5Enabled()) {
            WebPageLauncher.openWebPage(
                request.b(),
                url.toString(),
                url.getQueryParameter("title"),
                StringUtils.parseIntOrNull(url.getQueryParameter("top_bar_style"))
            )
            callback.onComplete(200)
        } else {
            val req = request as? b_2
            openPage(request, callback, req?.d(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null))
        }
    }

    abstract fun openPage(request: i, callback: f_2, bundle: Bundle?)
}
