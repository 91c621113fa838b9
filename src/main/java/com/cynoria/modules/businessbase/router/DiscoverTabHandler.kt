package com.cynoria.modules.businessbase.router

import com.cynoria.modules.businessbase.webkit.h5contract.AppTabBarModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sankuai.waimai.router.e.f_2
import com.sankuai.waimai.router.e.g
import com.sankuai.waimai.router.e.i

/**
 * 发现tab
 */
class DiscoverTabHandler : g() {
    override fun d(request: i, callback: f_2) {
        val model = AppTabBarModel()
        model.index = 2
        model.tab = "dv"
        LiveEventBus
            .get("h5_jump_tab", AppTabBarModel::class.java)
            .post(model)
    }

    override fun e(request: i): Boolean {
        val url = request.i()
        return "dv" == url.getQueryParameter("tab")
    }
}
