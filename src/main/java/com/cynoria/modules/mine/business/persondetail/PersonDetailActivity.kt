/*
 * Hosts a PersonDetailFragment in a single-fragment screen that is registered at router path
 * /user/home, with PersonDetailRouteHandler listed as its interceptor.
 */
package com.cynoria.modules.mine.business.persondetail

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(path = ["/user/home"], interceptors = [PersonDetailRouteHandler::class])
class PersonDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): PersonDetailFragment {
        return PersonDetailFragment()
    }
}
