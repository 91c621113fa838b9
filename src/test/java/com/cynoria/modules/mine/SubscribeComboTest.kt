/*
 * Covers SubscribeComboActivity's combo list, its split of a price between the wallet balance and
 * a cash rest, and its pay button, with the product-list, channel and wallet-buy routes stubbed.
 * start sets a balance of 20, two combos priced 30 and 10, and a buy route that refuses with code
 * 6102 and a message. Some tests replace the channel reply before openCombos builds the page.
 * openCombos waits for both rows and lays them out; after that, taps on a row or on the pay button
 * drive the requests, toasts and dialogs that are checked.
 */
package com.cynoria.modules.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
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
 * Combo packages (/user/subscribe_combo): the page lists the server's combos with the
 * wallet's share and the cash rest; cash through WeChat is refused without the WeChat app (no
 * order is asked for); a combo the balance covers is bought with V-coins, and a refusal (6102)
 * shows the server's message and reloads the combos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscribeComboTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // A balance of 20 against the first combo's 30 gives the -20 wallet share and the 10 cash
        // rest asserted below; against the second combo's 10, the balance covers the whole price.
        backend.answer("api/pay/product/list", """{"usable_balance":20,"title":"专家套餐","is_show_recharge":1,
              "list":[{"title":"月度套餐","amount":"30","pay_lid":"L1","pay_pid":"P1"},
                      {"title":"周套餐","amount":"10","pay_lid":"L2","pay_pid":"P1"}]}""")
        backend.answer("api/wallet/recharge/chanel", """["wechat_pay","ali_pay"]""")
        // The buy route always refuses in these tests, so a purchase paid from the balance ends in
        // the server's message.
        backend.answer("api/wallet/consume/buy", "null", code = 6102, msg = "元宝不足，请充值")
    }

    private fun openCombos(): SubscribeComboActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscribeComboActivity::class.java)
            .putExtra("payPid", "P1")
        val activity = Robolectric.buildActivity(SubscribeComboActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.internalComboRecyclerView)
        // The condition holds only when both combos are bound; a null list or adapter counts as 0.
        idleUntil { (list?.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        // Laying out creates the rows, so findViewHolderForAdapterPosition(1) in the second test
        // is not null.
        list.layout(0, 0, 1080, 400)
        return activity
    }

    private fun text(activity: SubscribeComboActivity, id: Int) =
        activity.findViewById<TextView>(id).text.toString()

    @Test
    fun combosShowAndWechatIsRefusedWithoutTheApp() {
        val activity = openCombos()
        assertEquals("专家套餐", text(activity, R.id.commonTopCount))
        assertEquals("月度套餐", text(activity, R.id.internalComboTitle))
        // The first combo is the selected one when the page opens: 30 minus the balance of 20
        // leaves 10 to pay in cash.
        assertEquals("-20元宝", text(activity, R.id.comboWalletBalance))
        assertEquals("10元", text(activity, R.id.comboNeedPayRMBValue))
        assertTrue(backend.server.requests().any { it.contains("/pay/product/list") && it.contains("pay_pid=P1") })

        activity.findViewById<View>(R.id.comboPayButton).performClick()
        // Runs the pending main-looper work so that the click's toast exists before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
        // With wechat_pay listed first in the channel reply, the refused tap must request neither
        // the cash order nor the wallet buy.
        assertTrue(backend.server.requests().none { it.contains("/pay/order_pay") || it.contains("/wallet/consume/buy") })
    }

    @Test
    fun walletPurchaseRefusedShowsTheServerMessageAndReloads() {
        val activity = openCombos()
        activity.findViewById<RecyclerView>(R.id.internalComboRecyclerView)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("-10元宝", text(activity, R.id.comboWalletBalance))
        // With nothing left to pay in cash, the cash payment block is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chargePayContainer).visibility)

        activity.findViewById<View>(R.id.comboPayButton).performClick()
        // The condition holds once the latest dialog contains the server's 6102 message anywhere
        // in its view tree.
        idleUntil { ShadowDialog.getLatestDialog()?.let { findText(it.window!!.decorView, "元宝不足，请充值") } != null }
        // The buy request must carry L2, the pay_lid of the selected second combo.
        assertTrue(backend.server.requests().any { it.contains("/wallet/consume/buy") && it.contains("L2") })

        // Counts the product-list loads before the dialog is confirmed; confirming must add at
        // least one more, and that extra load is the reload.
        val loads = backend.server.requests().count { it.contains("/pay/product/list") }
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        idleUntil { backend.server.requests().count { it.contains("/pay/product/list") } > loads }
        assertTrue(backend.server.requests().count { it.contains("/pay/product/list") } > loads)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theCashRestDefaultsToTheOnlySupportedPayment() {
        // With only ali_pay offered, the wechat row is hidden and the ali radio already shows the
        // selected icon.
        backend.answer("api/wallet/recharge/chanel", """["ali_pay"]""")
        val activity = openCombos()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.comboWxPayLayout).visibility)
        assertEquals(R.mipmap.common_icon_radio_bt_select,
            shadowOf(activity.findViewById<ImageView>(R.id.comboAliImage).drawable).createdFromResId)

        activity.findViewById<View>(R.id.comboPayButton).performClick()
        // The first combo leaves 10 to pay in cash, so the tap goes to the cash order route, and
        // that request must carry its pay_lid L1.
        idleUntil { backend.server.requests().any { it.contains("/pay/order_pay") } }
        assertTrue(backend.server.requests().any { it.contains("/pay/order_pay") && it.contains("L1") })
        assertTrue(ShadowToast.getTextOfLatestToast() != "请先安装微信客户端")
    }

    @Test
    fun aPayTapWithoutACashPaymentLeavesNoLoadingDialog() {
        // An empty channel list leaves no way to pay the first combo's cash rest of 10.
        backend.answer("api/wallet/recharge/chanel", "[]")
        val activity = openCombos()
        activity.findViewById<View>(R.id.comboPayButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every dialog shown so far must be closed again once the looper is idle.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue(backend.server.requests().none { it.contains("/pay/order_pay") || it.contains("/wallet/consume/buy") })
    }

    /**
     * Same depth-first search by exact text as in the other tests: the first match wins, and null
     * means no match.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                findText(view.getChildAt(index), text)?.let { return it }
            }
        }
        return null
    }
}
