/*
 * Routes a URI request to SubscribeComboActivity, but only after the login gate passes, and
 * reports success to the router callback.
 */
package com.cynoria.modules.router.combo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class SubscribeComboRouteHandler : ActivityRouteHandler() {
    /**
     * Fixed at false for this route; the base ActivityRouteHandler decides what the flag changes.
     */
    override fun isH5Enabled(): Boolean = false

    /**
     * If requireLogin() returns true, this method starts nothing and does not call the callback
     * itself; bundle is never read.
     */
    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        val context: Context = request.context

        // The page is only opened when no login is required first
        if (!UserLoginManager.getInstance().requireLogin()) {
            val intent = Intent(context, SubscribeComboActivity::class.java)
            context.startActivity(intent)
            callback.onComplete(UriResult.CODE_SUCCESS)
        }
    }
}
