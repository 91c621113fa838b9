/*
 * Covers two paths out of the shop tab fragment. The first answers two goods on the shop host,
 * checks that page 1 was asked for and both items were laid out, and checks that a tap on the
 * first starts the goods detail. The second logs in, taps the orders entry and builds the orders
 * activity from the started intent. It then checks the first load asks the api host with type 1
 * and shows a plan purchase as a negative amount. Login is undone in a finally block, since this
 * class has no @After.
 */
package com.cynoria.modules.shop

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.shop.business.detail.GoodsDetailActivity
import com.cynoria.modules.shop.business.maintab.ShopMainTabFragment
import com.cynoria.modules.shop.business.order.page.OrderMainActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop tab lists the goods of the shop host's /api/goods/item/list; a tapped item opens its detail.
 *  Its 我的订单 opens my orders, first the plan orders of /api/user/order/list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theTabListsTheGoodsAndATapOpensOne() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("shop/api/goods/item/list", """[{"id":"g7","title":"主场球衣","spec_base":"L码","price":"199","original_price":"299","express_price":"0"},
            {"id":"g8","title":"纪念围巾","spec_base":"均码","price":"59","original_price":"79","express_price":"8"}]""")
        // The lambda tells showPage which text to wait for; the second item's title means the
        // whole list has been bound.
        val host = showPage(ShopMainTabFragment()) { it.contains("纪念围巾") }
        val list = host.findViewById<RecyclerView>(R.id.newRecRecycle)
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/api/goods/item/list") && it.contains("page=1") })
        assertEquals(2, list.childCount)
        // The tap starts the detail from the application context, so the intent is read from the
        // application's shadow.
        list.getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun myOrdersOpenOnThePlanOrders() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        try {
            // This answer is registered under api rather than shop, and the request check below
            // expects the same host.
            backend.answer("api/user/order/list", """[{"type":"2","subtype_name":"方案购买","amount":"58","remark":"英超前瞻","created_at":"2026-12-13 20:00"}]""")
            val shop = showPage(ShopMainTabFragment())
            shop.findViewById<View>(R.id.orderDetail).performClick()
            // Here the start goes through the fragment's host activity, so that activity's shadow
            // holds the intent.
            val started = shadowOf(shop).nextStartedActivity
            assertEquals(OrderMainActivity::class.java.name, started?.component?.className)
            val orders = Robolectric.buildActivity(OrderMainActivity::class.java, started).setup().get()
            // Amount 58 is shown negated with its unit, -58元宝; waiting on it shows the first tab
            // has been bound.
            idleUntil { texts(orders.window.decorView).contains("-58元宝") }
            val shown = texts(orders.window.decorView)
            assertTrue(shown.toString(), shown.containsAll(listOf("返回", "方案", "打赏/礼物", "商品", "方案购买", "英超前瞻", "-58元宝")))
            // The query asks for type=1 even though the answered row has type 2, so this checks
            // what the screen asks for, not what it gets back.
            assertTrue(backend.server.requests().any { it.contains("GET api /user/order/list") && it.contains("type=1") })
        } finally {
            forgetLoginObservers()
            UserLoginManager.getInstance().logout()
        }
    }
}
