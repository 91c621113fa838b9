/*
 * Hosts AddReceiveAddressFragment as a single-fragment screen. Callers start it through launch or
 * launchWithInfo, which put fromSource and optionally an address into the Intent. createFragment
 * reads those extras back and hands them to the fragment before returning it.
 */
package com.cynoria.modules.shop.business.address.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo

class AddReceiveAddressActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = AddReceiveAddressFragment()
        val fromSource = intent?.getStringExtra("fromSource")
        val serializable = intent?.getSerializableExtra("info")
        // A missing extra, or one of another type, becomes null, so the fragment gets no address
        // to edit.
        val info = if (serializable is ReceiveAddressInfo) serializable else null
        fragment.setEditInfo(fromSource, info)
        return fragment
    }

    companion object {

        /**
         * Sets no info extra, so createFragment passes null info.
         */
        fun launch(context: Context, fromSource: String?) {
            val intent = Intent(context, AddReceiveAddressActivity::class.java)
            intent.putExtra("fromSource", fromSource)
            context.startActivity(intent)
        }

        /**
         * 携带已有地址信息启动页面
         */
        fun launchWithInfo(
            context: Context,
            fromSource: String?,
            info: ReceiveAddressInfo?
        ) {
            val intent = Intent(context, AddReceiveAddressActivity::class.java)
            intent.putExtra("fromSource", fromSource)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }
}
