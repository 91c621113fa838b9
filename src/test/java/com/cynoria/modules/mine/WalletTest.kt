/*
 * Opens WalletActivity with the recharge-config, balance, channel and recharge-pay routes stubbed.
 * openWallet waits for the two recharge options. pickOption lays out the list and taps the first
 * option, which brings up a dialog with channel choices and a pay button. The wechat test expects
 * a toast and no pay request; the alipay test listens on the app_ali_pay_result key of
 * LiveEventBus before paying and expects one result and a pay request.
 */
package com.cynoria.modules.mine

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.wallet.page.WalletActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The wallet (/mine/wallet): the balance and the recharge options load; a recharge through
 * WeChat is refused without the WeChat app, and one through Alipay asks the backend for the order
 * and answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // Two options, with money 6 and 30; openWallet waits until both are bound.
        backend.answer("api/wallet/recharge/config", """{"explain_text":"充值说明","recharge_amount":{"min":1,"max":5000},
              "list":[{"id":"11","money":"6","recharge_amount":"60","reward_amount":"0"},
                      {"id":"12","money":"30","recharge_amount":"300","reward_amount":"20"}]}""")
        // A balance of 128 is expected in the usable-count view exactly as given.
        backend.answer("api/wallet/base/index", """{"usable_balance":"128"}""")
        backend.answer("api/wallet/recharge/chanel", """["wechat_pay","ali_pay"]""")
        // The pay reply gives a trade number and an sdk_data string for the alipay channel.
        backend.answer("api/wallet/recharge/pay", """{"trade_no":"T1","sdk_data":"alipay_order"}""")
    }

    private fun openWallet(): WalletActivity {
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.walletRecycleView)
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        return activity
    }

    private fun pickOption(activity: WalletActivity) {
        val list = activity.findViewById<RecyclerView>(R.id.walletRecycleView)
        // Laying out creates the rows, so position 0 has a view holder to tap.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Runs the click's looper work so that getLatestDialog returns the option's dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun balanceAndOptionsShow() {
        val activity = openWallet()
        assertEquals("128", activity.findViewById<TextView>(R.id.rechargeUsableCountView).text.toString())
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.walletRecycleView).adapter?.itemCount)
    }

    @Test
    fun wechatRechargeNeedsTheWechatApp() {
        val activity = openWallet()
        pickOption(activity)
        val sheet = ShadowDialog.getLatestDialog()
        // The channel is chosen before the pay tap; choosing wechat must end in the toast, with no
        // pay request.
        sheet.findViewById<TextView>(R.id.rechargeDialogWechat).performClick()
        sheet.findViewById<TextView>(R.id.rechargeDialogPay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { it.contains("/wallet/recharge/pay") })
    }

    @Test
    fun alipayRechargeAnswersUnpaid() {
        val results = mutableListOf<String>()
        val activity = openWallet()
        // Attached before the pay tap, so every result posted under that key is kept.
        LiveEventBus.get("app_ali_pay_result", String::class.java).observeForever { results.add(it) }
        pickOption(activity)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextView>(R.id.rechargeDialogAlipay).performClick()
        sheet.findViewById<TextView>(R.id.rechargeDialogPay).performClick()
        idleUntil { results.isNotEmpty() }
        // Exactly one result, "1", is expected; a second post or any other value fails.
        assertEquals(listOf("1"), results)
        assertTrue(backend.server.requests().any { it.contains("/wallet/recharge/pay") })
    }
}
