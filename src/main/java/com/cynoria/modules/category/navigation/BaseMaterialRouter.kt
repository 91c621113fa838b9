package com.cynoria.modules.category.navigation

import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest

/**
 * Common base type for material routes; it adds nothing to ActivityRouteHandler.
 */
open class BaseMaterialRouter : ActivityRouteHandler() {
    // The router creates each page's interceptor, so this one must be concrete: it lets the
    // request go on to its page natively.
    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        callback.onNext()
    }
}
