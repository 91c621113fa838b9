/*
 * Hosts VManagerFragment as the only fragment of an activity reached at the router path
 * /mine/manager_dv, with ManagerRouteHandler intercepting that navigation.
 */
package com.cynoria.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.router.mine.ManagerRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(
        path = ["/mine/manager_dv"],
        interceptors = [ManagerRouteHandler::class]
)
class VManagerActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return VManagerFragment()
    }
}
