/*
 * Drives the whole buy flow against canned backend answers: a logged-in user opens a goods detail,
 * taps buy now, reaches the order confirmation filled from the pre-order call, then pays. Each
 * step waits for the screen's texts before it asserts. It then checks that the recorded requests
 * carry the goods id and the address id. Login state lives in a singleton manager, so the test
 * logs in itself and the @After hook clears login observers and logs out before the next test.
 */
package com.cynoria.modules.shop

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.shop.business.detail.GoodsDetailActivity
import com.cynoria.modules.shop.business.order.OrderDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

/** A goods item's detail, 立即购买 to the order confirmation (pre-order with the default address), and paying creates the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodsBuyTest {
    /**
     * The rule's backend takes the canned answers by path and records each request the screens
     * send; assertions read that record through backend.server.requests() and match it by
     * substring.
     */
    @get:Rule
    val backend = StubBackend()

    @After
    fun end() {
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    @Test
    fun theDetailBuysThroughTheOrderConfirmation() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Image views need the loader set up before the detail activity inflates them.
        FrescoInitializer.getInstance().init(app, "1.3.2")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        // The three answers describe one goods item, g7 at 199, across detail, pre-order and
        // create, so the amounts on every screen agree.
        backend.answer("shop/api/goods/item/detail", """{"details":{"id":"g7","title":"主场球衣","price":"199","original_price":"299","spec_base":"L码"},
            "specs":[{"name":"面料","value":"速干"}]}""")
        backend.answer("shop/api/user/order/pre", """{"address":{"id":"a1","name":"张三","tel":"13800000000","province":"广东","city":"深圳","county":"南山","address":"科技园1号"},
            "details":{"id":"g7","title":"主场球衣","spec_base":"L码","price":"199","original_price":"299","express_price":"0","total_price":"199"}}""")
        backend.answer("shop/api/user/order/create", """{"orderInfo":{"order_id":"o9","status":"0","total_price":"199","payment_id":"2","expire_time":"2099-01-01 00:00:00"}}""")

        // The activity starts with the goodId extra, as a tap in the list would send it; setup()
        // takes it through create, start and resume.
        val detail = Robolectric.buildActivity(GoodsDetailActivity::class.java,
            Intent(app, GoodsDetailActivity::class.java).putExtra("goodId", "g7")).setup().get()
        // The spec value appears only after the detail answer has been parsed, so waiting on it
        // means the detail request was already sent when the next line checks it.
        idleUntil { texts(detail.window.decorView).contains("速干") }
        assertTrue(backend.server.requests().any { it.contains("/api/goods/item/detail") && it.contains("id=g7") })
        // its back control says 返回 over its picture
        detail.findViewById<ImageView>(R.id.orderDetailClose).let { assertTrue(it.contentDescription == "返回" && it.height > 0) }
        // Robolectric records the started intent but does not launch it, so the confirmation
        // activity is built by hand from that intent.
        detail.findViewById<View>(R.id.orderDetailBuyNow).performClick()
        val confirm = shadowOf(app).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, confirm.component?.className)

        val order = Robolectric.buildActivity(OrderDetailActivity::class.java, confirm).setup().get()
        // Name and phone are joined by one space, and waiting on that line means the pre-order
        // answer has been bound.
        idleUntil { texts(order.window.decorView).contains("张三 13800000000") }
        val shown = texts(order.window.decorView)
        // The four address parts are joined by single spaces, and the price carries a ¥ prefix.
        assertTrue(shown.toString(), shown.containsAll(listOf("主场球衣", "广东 深圳 南山 科技园1号", "¥199")))
        assertTrue(backend.server.requests().any { it.contains("/api/user/order/pre") && it.contains("goods_id=g7") })

        // paying (WeChat, the default) creates the order with the default address; the phone has no WeChat
        order.findViewById<View>(R.id.payMoneyPayNow).performClick()
        // This notice appears only once the create call has answered, so by then that request is
        // in the record.
        idleUntil { texts(order.window.decorView).contains("您已下单，请及时完成支付") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST shop /api/user/order/create") && it.contains("g7") && it.contains("a1")
        })
        // The order number is the create answer's order_id, o9, shown under its label.
        assertTrue(texts(order.window.decorView).contains("订单编号：o9"))
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
