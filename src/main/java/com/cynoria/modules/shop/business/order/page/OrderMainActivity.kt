/*
 * Hosts OrderMainFragment as its single fragment and offers a login-gated way to open it.
 */
package com.cynoria.modules.shop.business.order.page

import android.content.Context
import android.content.Intent
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.mine.service.UserLoginManager

class OrderMainActivity : SingleFragmentActivity() {

    override fun createFragment(): OrderMainFragment {
        return OrderMainFragment()
    }

    companion object Launcher {

        fun start(context: Context) {
            // When requireLogin() returns true, start returns without launching the activity.
            if (UserLoginManager.getInstanceHolder().requireLogin()) return
            val intent = Intent(context, OrderMainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
