/*
 * Registers a screen at router path /activity/sfc14/home, runs FourteenMainRouteHandler as its
 * route interceptor, and hosts one FourteenMainFragment as its only content.
 */
package com.cynoria.modules.home.business.maintab.fourteen.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.home.business.maintab.fourteen.router.FourteenMainRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(
    path = ["/activity/sfc14/home"],
    interceptors = [FourteenMainRouteHandler::class]
)
class FourteenMainActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return FourteenMainFragment()
    }
}
