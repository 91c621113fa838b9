/*
 * Hosts CommonUserListFragment as its single fragment; start passes the given factory as a
 * serialized extra.
 */
package com.cynoria.modules.businesscommon.userlist

import android.content.Context
import android.content.Intent

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

class CommonUserListActivity : SingleFragmentActivity() {

    override fun createFragment() = CommonUserListFragment()

    companion object Launcher {
        fun start(context: Context, factory: CommonUserListFactory) {
            val i = Intent(context, CommonUserListActivity::class.java)
            // This key must match the fragment's @BindIntentParam key, or the factory arrives
            // null.
            i.putExtra("param_req_factory", factory)
            context.startActivity(i)
        }
    }
}
