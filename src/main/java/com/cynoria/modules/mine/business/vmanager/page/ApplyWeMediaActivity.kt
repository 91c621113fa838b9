/*
 * Hosts ApplyWeMediaFragment as the only fragment of a SingleFragmentActivity, with createFragment
 * returning a new instance on each call.
 */
package com.cynoria.modules.mine.business.vmanager.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class ApplyWeMediaActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ApplyWeMediaFragment()
    }

}
