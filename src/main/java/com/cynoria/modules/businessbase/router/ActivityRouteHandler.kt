/*
 * Base router interceptor that opens a URI as a web page when its is_h5 query parameter is exactly
 * "1" and isH5Enabled allows it, then completes with success. Otherwise it hands the request,
 * together with any Bundle stored under the router's intent-extra field, to the subclass's
 * openPage.
 */
package com.cynoria.modules.businessbase.router

import android.os.Bundle
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.webkit.WebPageLauncher
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriInterceptor
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

abstract class ActivityRouteHandler : UriInterceptor {
    /**
     * A subclass can return false here so that every URI goes to openPage whatever its is_h5
     * value.
     */
    protected open fun isH5Enabled(): Boolean = true

    final override fun intercept(request: UriRequest, callback: UriCallback) {
        val url = request.uri
        // 决定是否H5
        if ("1" == url.getQueryParameter("is_h5") && isH5Enabled()) {
            WebPageLauncher.openWebPage(
                request.context,
                url.toString(),
                url.getQueryParameter("title"),
                StringUtils.parseIntOrNull(url.getQueryParameter("top_bar_style"))
            )
            callback.onComplete(UriResult.CODE_SUCCESS)
        } else {
            // The Bundle argument is null when no extras were attached to the request.
            openPage(request, callback, request.getField(Bundle::class.java, "com.sankuai.waimai.router.activity.intent_extra", null))
        }
    }

    abstract fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?)
}
