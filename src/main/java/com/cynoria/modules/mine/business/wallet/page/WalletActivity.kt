/*
 * Opens the wallet screen as a single-fragment host on the "/mine/wallet" router path, with
 * WalletInterceptor attached. start puts an optional "need" integer into the intent, and
 * createFragment reads it back into the WalletFragment it builds.
 */
package com.cynoria.modules.mine.business.wallet.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.feature.interceptor.WalletInterceptor
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * 钱包
 */
@RouterPage(path = ["/mine/wallet"], interceptors = [WalletInterceptor::class])
class WalletActivity : SingleFragmentActivity() {

    companion object {
        /**
         * need defaults to -1, and WalletFragment closes the page after a WeChat payment succeeds
         * only when this value is above 0.
         */
        fun start(context: Context,need: Int? = -1){
            val intent = Intent(context,WalletActivity::class.java)
            intent.putExtra("need", need)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment = WalletFragment().apply {
        // -1 is the fallback when the intent carries no "need" extra, which matches
        // WalletFragment's own default for needType.
        setNeedType(intent?.getIntExtra("need",-1))
    }

}
