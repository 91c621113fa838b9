/*
 * Opens VApplyActivity when UserLoginManager's requireLogin(true) returns false and then reports
 * CODE_SUCCESS to the router callback.
 */
package com.cynoria.modules.router.mine

import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.vmanager.page.VApplyActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

/**
 * 申请页路由处理器
 */
class ApplyRouteHandler : ActivityRouteHandler() {
    override fun isH5Enabled(): Boolean = false

    override fun openPage(request: UriRequest, callback: UriCallback, args: Bundle?) {
        val context = request.context
        // When requireLogin(true) returns true, no activity is started and the callback is not
        // completed in this method.
        if (!UserLoginManager.getInstanceHolder().requireLogin(true)) {
            context.startActivity(Intent(context, VApplyActivity::class.java))
            callback.onComplete(UriResult.CODE_SUCCESS)
        }
    }
}
