/*
 * Checks VipSubscribePage and VipManagerPage, with the subscribe-info, wallet, pay and manage-info
 * routes stubbed. On the subscribe page, the checked plan's price fills the price view and the pay
 * button opens a confirm dialog. Confirming posts the plan's pay_pid, and the 6102 answer brings
 * up a dialog with the server's message and a recharge button. On the manage page the rows are
 * laid out and their texts and nested item_layout are checked, and a report row without a pay_pid
 * opens SubscribeComboActivity when tapped.
 */
package com.cynoria.modules.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.combo.page.SubscribeComboActivity
import com.cynoria.modules.mine.business.vip.page.VipManagerPage
import com.cynoria.modules.mine.business.vip.page.VipSubscribePage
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

/**
 * The VIP pages: the subscribe page (/article/vip) shows the checked plan's price and pays it with
 * V-coins through the backend, a 6102 answer opening the recharge dialog with the server's text;
 * the manage page (/mine/manager_vip) lists the user's memberships.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipPagesTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // A single plan that is both shown and checked, priced 30 in 元宝, with pay_pid P9.
        backend.answer("api/member/subscribe/info", """{"subscribe_info":[{"title":"海外专家会员","column_info":[
              {"is_show":1,"checked":1,"price":"30","price_unit":"元宝","title":"月卡-会员","pay_pid":"P9","pay_lid":"L9"}]}]}""")
        backend.answer("api/wallet/base/index", """{"usable_balance":"50"}""")
        // The pay route always answers 6102 with a message, so confirming never completes a
        // purchase here.
        backend.answer("api/member/subscribe/pay", "null", code = 6102, msg = "元宝余额不足")
        backend.answer("api/member/manage/info", """{"remark":"会员到期后自动失效","list":[
              {"style":"report","title":"专家报告会员","subtitle":"剩余12天","button_desc":"续费","pay_pid":"P1"}]}""")
    }

    @Test
    fun subscribePaysWithVcoinsAndA6102OpensRecharge() {
        val activity = Robolectric.buildActivity(VipSubscribePage::class.java).setup().get()
        val price = activity.findViewById<TextView>(R.id.price_textTv)
        // The condition needs both the price 30 and at least one wallet request.
        idleUntil { price.text.toString() == "30" && backend.server.requests().any { it.contains("/wallet/base/index") } }
        // After that, idleUntil keeps being called for at least 500 ms of wall-clock time before
        // the description is read.
        val settle = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > settle }
        // The plan title 月卡-会员 is expected without its hyphen, inside full-width brackets.
        assertEquals("（月卡会员）", activity.findViewById<TextView>(R.id.price_desc_tv).text.toString())

        activity.findViewById<View>(R.id.btn_pay).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // The confirm text is built from the price 30 and the unit 元宝, split over two lines.
        assertEquals("您将付费30元宝\n购买会员", confirm.findViewById<TextView>(R.id.vip_sub_dialog_content).text.toString())
        confirm.findViewById<View>(R.id.vip_sub_dialog_determine_tv).performClick()
        // The condition holds once the latest dialog's content view shows the server's message; a
        // dialog without that view counts as not matching.
        idleUntil {
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.vip_sub_dialog_content)?.text?.toString() == "元宝余额不足"
        }

        // The pay request must be a POST and carry P9, the checked plan's pay_pid.
        assertTrue(backend.server.requests().any { it.startsWith("POST api /member/subscribe/pay") && it.contains("P9") })
        val recharge = ShadowDialog.getLatestDialog()
        assertEquals("元宝余额不足", recharge.findViewById<TextView>(R.id.vip_sub_dialog_content).text.toString())
        assertEquals("去充值", recharge.findViewById<TextView>(R.id.vip_sub_dialog_determine_tv).text.toString())
    }

    @Test
    fun managerListsMemberships() {
        val activity = Robolectric.buildActivity(VipManagerPage::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vip_page_recycle)
        // Two adapter items are expected from a reply with one list entry and a remark.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("专家报告会员", row.findViewById<TextView>(R.id.item_vip_name).text.toString())
        assertEquals("剩余12天", row.findViewById<TextView>(R.id.item_vip_price).text.toString())
        // The row's background and tap are on item_layout, so it holds the texts and the 续费 button.
        val card = row.findViewById<View>(R.id.item_layout)
        assertEquals("续费", card.findViewById<TextView>(R.id.btn_desc).text.toString())
        // The card must hold the name view and have a height above 0 after layout.
        assertTrue(card.findViewById<View>(R.id.item_vip_name) != null && card.height > 0)
    }

    @Test
    fun aReportRowWithoutAPayIdOpensTheComboPage() {
        // This reply has neither a pay_pid nor a remark; the row at position 0 is the one tapped.
        backend.answer("api/member/manage/info", """{"list":[{"style":"report","title":"专家报告会员","button_desc":"续费"}]}""")
        val activity = Robolectric.buildActivity(VipManagerPage::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vip_page_recycle)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SubscribeComboActivity::class.java.name, next?.component?.className)
    }
}
