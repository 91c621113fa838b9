/*
 * Opens the subscribe-combo page as a single-fragment screen: `start` puts the pay pid into the
 * "payPid" extra, and `createFragment` reads it back as the fragment's combo source.
 */
package com.cynoria.modules.mine.business.combo.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.router.combo.SubscribeComboRouteHandler
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * Launches through this route path pass the SubscribeComboRouteHandler interceptor first.
 */
@RouterPage(interceptors = [SubscribeComboRouteHandler::class], path = ["/user/subscribe_combo"])
class SubscribeComboActivity : SingleFragmentActivity() {
    companion object LAUNCHER {
        /** The H5 bridge reaches the starter as `LAUNCHER.start`, the VIP manage rows as `launcher.start(context, pid)`. */
        val launcher: LAUNCHER get() = this

        fun start(cnt: Context, payPid: String) {
            cnt.startActivity(Intent(cnt, SubscribeComboActivity::class.java).apply {
                putExtra("payPid", payPid)
            })
        }
    }

    override fun createFragment(): Fragment {
        return SubscribeComboFragment().apply {
            // This is null when the launching intent has no "payPid" extra.
            setComboSource(this@SubscribeComboActivity.intent?.getStringExtra("payPid"))
        }
    }
}
