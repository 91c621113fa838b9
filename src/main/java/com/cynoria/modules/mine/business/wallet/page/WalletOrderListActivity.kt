/*
 * Hosts WalletOrderListFragment as a single-fragment screen on the "/mine/wallet_detail_list"
 * route, with WalletDetailInterceptor attached. start opens it with a plain intent and no extras,
 * as the wallet page's detail button does.
 */
package com.cynoria.modules.mine.business.wallet.page

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity
import com.cynoria.modules.feature.interceptor.WalletDetailInterceptor
import com.sankuai.waimai.router.annotation.RouterPage

/**
 * 账单明细
 */
@RouterPage(path = ["/mine/wallet_detail_list"],interceptors = [WalletDetailInterceptor::class])
class WalletOrderListActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = WalletOrderListFragment()

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,WalletOrderListActivity::class.java))
        }
    }
}
