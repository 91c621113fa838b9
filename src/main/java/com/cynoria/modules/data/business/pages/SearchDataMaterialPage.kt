/*
 * Hosts SearchDataMaterialFragment as a router page whose route passes through the
 * SearchMaterialRoute interceptor, and closes the keyboard whenever the page finishes.
 */
package com.cynoria.modules.data.business.pages

import androidx.fragment.app.Fragment
import com.cynoria.core.device.KeyboardUtil
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.category.navigation.SearchMaterialRoute
import com.sankuai.waimai.router.annotation.RouterPage

@RouterPage(
    path = ["/data/material/search"],
    interceptors = [SearchMaterialRoute::class]
)
class SearchDataMaterialPage : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return SearchDataMaterialFragment()
    }

    override fun finish() {
        // The keyboard is hidden before finishing, whichever path ends the page, so it does not
        // stay open after the page closes.
        KeyboardUtil.hideKeyBoard(this)
        super.finish()
    }
}
