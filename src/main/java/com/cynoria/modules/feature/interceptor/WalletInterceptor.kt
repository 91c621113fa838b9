package com.cynoria.modules.feature.interceptor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.wallet.page.WalletActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

/**
 * Route /mine/wallet: the wallet is the logged-in user's, so a logged-out tap opens login instead;
 * "need" (from the extras or the query) is handed to the page as WalletActivity.start does.
 */
class WalletInterceptor : ActivityRouteHandler() {
    override fun isH5Enabled(): Boolean = false

    override fun openPage(request: UriRequest, callback: UriCallback, bundle: Bundle?) {
        if (UserLoginManager.getInstance().requireLogin(true)) return
        val context = request.context
        val need = bundle?.getString("need") ?: request.uri.getQueryParameter("need")
        val intent = Intent(context, WalletActivity::class.java)
        intent.putExtra("need", StringUtils.parseIntOrNull(need) ?: -1)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        callback.onComplete(UriResult.CODE_SUCCESS)
    }
}
