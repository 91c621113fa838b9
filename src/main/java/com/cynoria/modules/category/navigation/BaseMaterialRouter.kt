package com.cynoria.modules.category.navigation

import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.i

/**
 * Common base type for material routes; it adds nothing to ActivityRouteHandler.
 */
open class BaseMaterialRouter : ActivityRouteHandler() {
    // The router creates each page's interceptor, so this one must be concrete: it lets the
    // request go on to its page natively.
    override fun openPage(request: i, callback: f_2, bundle: Bundle?) {
        callback.onNext()
    }
}
