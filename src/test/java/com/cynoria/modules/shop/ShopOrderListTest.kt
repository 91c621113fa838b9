/*
 * Hosts the order list fragment on a backend that returns two shop orders, and checks that both
 * rows are laid out with their titles and status labels. The expected labels tie status 0 to
 * awaiting payment and status 3 to completed. One final check makes sure the list call reached the
 * backend.
 */
package com.cynoria.modules.shop

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.order.page.OrderListFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The shop's order list shows every order of /api/user/order/list, with its status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopOrderListTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("shop/api/user/order/list", """[
              {"order_id":"o1","title":"球衣","spec":"L","total_price":"199","original_total_price":"299","status":"0"},
              {"order_id":"o2","title":"球鞋","spec":"42","total_price":"399","original_total_price":"499","status":"3"}]""")
    }

    @Test
    fun listsEveryOrderWithItsStatus() {
        // showPage hosts the fragment and returns its view, in which the list is looked up.
        val list = showPage(OrderListFragment("")).findViewById<RecyclerView>(R.id.orderListView)
        // The adapter count only shows that the data arrived; childCount, checked next, shows that
        // both rows were also laid out.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        val shown = texts(list)
        assertEquals(2, list.childCount)
        assertTrue(shown.containsAll(listOf("球衣", "待付款", "球鞋", "已完成")))
        assertTrue(backend.server.requests().any { it.contains("/api/user/order/list") })
    }
}
