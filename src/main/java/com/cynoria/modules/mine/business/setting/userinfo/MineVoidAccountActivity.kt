/*
 * Hosts MineVoidAccountFragment as the only fragment of this screen, returned from createFragment
 * as a plain Fragment.
 */
package com.cynoria.modules.mine.business.setting.userinfo

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MineVoidAccountActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = MineVoidAccountFragment()
}
