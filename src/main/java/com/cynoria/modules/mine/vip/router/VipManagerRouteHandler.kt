/*
 * Route handler that opens VipManagerPage as an activity once the login check lets it through.
 */
package com.cynoria.modules.mine.vip.router

import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.vip.page.VipManagerPage
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class VipManagerRouteHandler : ActivityRouteHandler() {
    override fun isH5Enabled(): Boolean {
        return false
    }

    override fun openPage(request: UriRequest, callback: UriCallback, extras: Bundle?) {
        val context = request.context
        // The page starts and the callback reports success only when requireLogin(true) returns
        // false; otherwise neither happens here.
        if (!UserLoginManager.getInstance().requireLogin(true)) {
            // No extras are forwarded; the intent names only the page class.
            val intent = Intent(context, VipManagerPage::class.java)
            context.startActivity(intent)
            callback.onComplete(UriResult.CODE_SUCCESS)
        }
    }
}
