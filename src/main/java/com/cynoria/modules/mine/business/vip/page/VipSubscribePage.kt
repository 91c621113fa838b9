/*
 * Activity registered for the route path below that hosts one VipSubscribeFragment, with
 * VipSubscribeRouteHandler declared as the route's interceptor.
 */
package com.cynoria.modules.mine.business.vip.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.mine.vip.router.VipSubscribeRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(
    path = ["/article/vip"],
    interceptors = [VipSubscribeRouteHandler::class]
)
class VipSubscribePage : SingleFragmentActivity() {
    override fun createFragment(): Fragment = VipSubscribeFragment()
}
