package com.cynoria.modules.shop.business.address

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * The shipping address list. fromSource "1" picks an address for an order (the tapped one goes back
 * as result [RESULT_SELECTED] under [EXTRA_SELECTED]); any other source manages the addresses.
 */
class ReceiveAddressActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ReceiveAddressFragment().apply {
            fromSource = intent?.getStringExtra("fromSource")
        }
    }

    companion object {
        const val RESULT_SELECTED = 2000
        const val EXTRA_SELECTED = "ClickReceiveAddressInfo"
        const val REQUEST_SELECT = 2000

        fun start(activity: Activity?, fromSource: String?) {
            activity ?: return
            val intent = Intent(activity, ReceiveAddressActivity::class.java)
            intent.putExtra("fromSource", fromSource)
            if (fromSource == "1") {
                activity.startActivityForResult(intent, REQUEST_SELECT)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
