/*
 * Activity registered for the route path below that hosts one VipManagerFragment, with
 * VipManagerRouteHandler declared as the route's interceptor.
 */
package com.cynoria.modules.mine.business.vip.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.mine.vip.router.VipManagerRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(
    path = ["/mine/manager_vip"],
    interceptors = [VipManagerRouteHandler::class]
)
class VipManagerPage : SingleFragmentActivity() {
    override fun createFragment(): Fragment = VipManagerFragment()
}
