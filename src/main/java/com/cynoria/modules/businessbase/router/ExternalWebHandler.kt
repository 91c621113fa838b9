package com.cynoria.modules.businessbase.router

import android.content.Intent
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.g
import com.sankuai.waimai.router.e.i

/**
 * 外部网页处理器
 */
class ExternalWebHandler : g() {
    override fun d(request: i, callback: f_2) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = request.i()
        request.b().startActivity(intent)
    }

    override fun e(request: i): Boolean {
        val url = request.i()
        return "1" == url.getQueryParameter("external_web")
    }
}
