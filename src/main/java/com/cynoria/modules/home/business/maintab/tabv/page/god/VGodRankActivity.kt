/*
 * Screen container whose only content is a VGodRankFragment, returned from createFragment.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class VGodRankActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return VGodRankFragment()
    }
}
