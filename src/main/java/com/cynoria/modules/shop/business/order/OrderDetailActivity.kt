/*
 * Hosts OrderDetailFragment in a single-fragment screen and hands it the id and detailType extras
 * that start puts into the intent. The key strings in start and createFragment must stay
 * identical.
 */
package com.cynoria.modules.shop.business.order

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.mine.service.UserLoginManager

class OrderDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return OrderDetailFragment().apply {
            setOrderParams(intent?.getStringExtra("id"), intent?.getStringExtra("detailType"))
        }
    }

    // The address picker is started by this activity (ReceiveAddressActivity.start), so its result
    // is handed on to the order page.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Safe call: if no fragment is current, the result is dropped after the activity's own
        // handling.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        fun start(context: Context, detailType: String?, id: String?) {
            // The activity is only launched when requireLogin returns false.
            if (!UserLoginManager.getInstance().requireLogin()) {
                val intent = Intent(context, OrderDetailActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("detailType", detailType)
                context.startActivity(intent)
            }
        }
    }
}
