/*
 * Supplies a new MessageCenterFragment as the one fragment SingleFragmentActivity hosts.
 */
package com.cynoria.modules.mine.business.message.page

import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class MessageCenterActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MessageCenterFragment()
    }

}
