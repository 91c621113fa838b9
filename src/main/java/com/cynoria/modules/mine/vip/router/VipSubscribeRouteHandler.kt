/*
 * Route handler that opens VipSubscribePage once requireLogin(true) returns false, passing pay
 * pid, pay lid, source and article id to it. The four values come either from the request's extras
 * bundle or from the URI's query string, chosen by the request's type, and are put on the intent
 * under the same keys.
 */
package com.cynoria.modules.mine.vip.router

import android.content.Intent
import android.os.Bundle
import com.cynoria.modules.businessbase.router.ActivityRouteHandler
import com.cynoria.modules.mine.business.vip.page.VipSubscribePage
import com.cynoria.modules.mine.service.UserLoginManager
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.sankuai.waimai.router.core.UriCallback
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriResult

class VipSubscribeRouteHandler : ActivityRouteHandler() {
    override fun isH5Enabled(): Boolean {
        return false
    }

    override fun openPage(request: UriRequest, callback: UriCallback, extras: Bundle?) {
        val context = request.context
        if (!UserLoginManager.getInstance().requireLogin(true)) {
            val intent = Intent(context, VipSubscribePage::class.java)
            // 代码发起的请求从 extras 取参数，否则从 Uri 查询参数取
            if (request is DefaultUriRequest) {
                // A null bundle or a missing key leaves that intent extra null.
                intent.putExtra("pay_pid", extras?.getString("pay_pid"))
                intent.putExtra("pay_lid", extras?.getString("pay_lid"))
                intent.putExtra("source", extras?.getString("source"))
                intent.putExtra("article_id", extras?.getString("article_id"))
            } else {
                // getQueryParameter gives null for an absent key, so a uri with only pay_pid
                // yields null for the other three.
                intent.putExtra("pay_pid", request.uri.getQueryParameter("pay_pid"))
                intent.putExtra("pay_lid", request.uri.getQueryParameter("pay_lid"))
                intent.putExtra("source", request.uri.getQueryParameter("source"))
                intent.putExtra("article_id", request.uri.getQueryParameter("article_id"))
            }
            context.startActivity(intent)
            callback.onComplete(UriResult.CODE_SUCCESS)
        }
    }
}
