/*
 * Opens the logged-in user's wallet order list from a route. openPage stops at once when
 * requireLogin(true) returns true. Otherwise it starts WalletOrderListActivity and reports success
 * to the callback.
 */
package com.cynoria.modules.feature.interceptor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.wallet.page.WalletOrderListActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

/** Route /mine/wallet_detail_list: the logged-in user's order history (login first otherwise). */
class WalletDetailInterceptor : ActivityRouteHandler() {
    override fun isH5Enabled(): Boolean = false

    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        // On this early return neither the page is started nor the callback completed.
        if (UserLoginManager.getInstance().requireLogin(true)) return
        val context = request.context
        val intent = Intent(context, WalletOrderListActivity::class.java)
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
