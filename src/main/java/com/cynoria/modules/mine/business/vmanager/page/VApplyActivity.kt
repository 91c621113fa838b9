/*
 * Hosts a VApplyFragment as the single fragment of the screen at route /mine/apply_dv, with
 * ApplyRouteHandler registered as its route interceptor.
 */
package com.cynoria.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.router.mine.ApplyRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(path = ["/mine/apply_dv"], interceptors = [ApplyRouteHandler::class])
class VApplyActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return VApplyFragment()
    }
}
