/*
 * Builds WalletOrderListActivity with the record-list and filter routes stubbed, waits for both
 * records, and then changes the filter through its bottom dialog. At first the button shows the
 * name of the filter marked active. Picking index 1 on the NumberPicker and confirming must send
 * filter_id=1 and rename the button.
 */
package com.cynoria.modules.mine

import android.os.Looper
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.wallet.page.WalletOrderListActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Wallet order history (/mine/wallet_detail_list): the records and the filters load, the
 * active filter names the button, and a filter picked in the bottom wheel reloads by its index.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletOrderListTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        backend.answer("api/wallet/record/list", """[
              {"type":"1","subtype_name":"充值","amount":"100","remark":"微信","created_at":"2026-12-01"},
              {"type":"2","subtype_name":"购买文章","amount":"30","remark":"余额","created_at":"2026-12-02"}]""")
        // Two filters; the one with active 1 names the button when the page opens.
        backend.answer("api/wallet/record/filter", """[{"key":"0","name":"全部","active":1},{"key":"1","name":"收入","active":0}]""")
    }

    @Test
    fun recordsAndFilterShowAndAPickedFilterReloads() {
        val activity = Robolectric.buildActivity(WalletOrderListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.orderListView)
        // The reply has two records, so the condition holds once both are bound.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, list.adapter?.itemCount)
        val filter = activity.findViewById<TextView>(R.id.orderListFilterButton)
        assertEquals("全部", filter.text.toString())

        filter.performClick()
        // Runs the click's looper work so that the dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val pop = ShadowDialog.getLatestDialog()
        assertTrue(pop.isShowing)
        // Wheel value 1 is the second filter, key 1 and name 收入, so the reload's query must carry
        // filter_id=1.
        pop.findViewById<NumberPicker>(R.id.bottomScrollSelectWheel).value = 1
        pop.findViewById<TextView>(R.id.bottomScrollSelectConfirm).performClick()
        idleUntil { backend.server.requests().any { it.contains("filter_id=1") } }
        // The button text follows the picked filter.
        assertEquals("收入", filter.text.toString())
        assertTrue(backend.server.requests().any { it.contains("/wallet/record/list") && it.contains("filter_id=1") })
    }
}
