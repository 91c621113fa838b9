/*
 * Tests the order detail screen for order o9. The screen is opened through the same start helper
 * the order list uses, with a canned get answer whose expiry is worked out from the current clock.
 * Each test builds the activity from the intent the helper started, then waits for texts or
 * recorded requests before asserting. A new address comes from the address list activity as an
 * activity result. Coming back from a payment is played out by taking the activity through pause,
 * stop, restart and resume, which makes it load the order again.
 */
package com.cynoria.modules.shop

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.shop.business.address.ReceiveAddressActivity
import com.cynoria.modules.shop.business.order.OrderDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Locale

/** An unpaid order shows its payment countdown and takes another address from the address list, and shows
 *  itself paid on the return from paying; an order whose payment time has run out is cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderDetailTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * JUnit makes a new instance for each test, so this always holds the current test's
     * application.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
    }

    @After
    fun end() {
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    /** Opens order o9, unpaid, whose payment time ends [expiresInMs] from now, as the order list opens it. */
    private fun openUnpaidOrder(expiresInMs: Long): ActivityController<OrderDetailActivity> {
        // The expiry uses the same pattern the answers use elsewhere; 10 * 60_000 puts it ten
        // minutes ahead, and -60_000 one minute behind.
        val expire = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis() + expiresInMs)
        backend.answer("shop/api/user/order/get", """{"orderInfo":{"order_id":"o9","status":"0","total_price":"199","payment_id":"1",
            "expire_time":"$expire","created_at":"2026-12-14 10:00:00"},"orderDetailInfo":{"title":"主场球衣","spec":"L码","price":"199"},
            "addressInfo":{"address_id":"a1","name":"张三","tel":"13800000000","province":"广东","city":"深圳","county":"南山","address":"科技园1号"}}""")
        // A bare host activity gives start() a context; its started intent is then read from that
        // activity's shadow, not from the application's.
        val orders = Robolectric.buildActivity(TestHost::class.java).setup().get()
        OrderDetailActivity.start(orders, "order", "o9")
        // Returns the controller rather than the activity, so a test can drive lifecycle changes
        // later.
        return Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(orders).nextStartedActivity).setup()
    }

    @Test
    fun anUnpaidOrderCountsDownTakesAnotherAddressAndShowsItsPaymentOnReturn() {
        backend.answer("shop/api/user/address/list", """[{"id":"a2","name":"李四","tel":"13900000000","province":"北京","city":"北京","county":"朝阳","address":"工体北路"}]""")
        val opened = openUnpaidOrder(10 * 60_000L)
        val order = opened.get()
        // The countdown line appears once the order is bound; waiting on its prefix avoids pinning
        // the seconds.
        idleUntil { texts(order.window.decorView).any { it.startsWith("若您在") } }
        val shown = texts(order.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("您已下单，请及时完成支付", "主场球衣", "张三 13800000000", "订单编号：o9")))
        // Ten minutes ahead reads 10分00秒 at first, or 09 minutes once a tick has passed, so both
        // minute values are accepted.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("若您在(09|10)分\\d\\d秒内尚未支付，订单将被取消")) })
        // the code's texts carry their labels ("¥199", "订单编号：o9"): no label stands doubled before them
        assertTrue(shown.toString(), shown.contains("¥199") && listOf("¥", "订单编号", "下单时间").none { it in shown })

        // The address row opens the list for a result; the shadow keeps that request so the result
        // can be handed back by hand.
        order.findViewById<View>(R.id.addressLayout).performClick()
        val pick = shadowOf(order).nextStartedActivityForResult
        assertEquals(ReceiveAddressActivity::class.java.name, pick.intent.component?.className)
        val list = Robolectric.buildActivity(ReceiveAddressActivity::class.java, pick.intent).setup().get()
        idleUntil { texts(list.window.decorView).contains("李四 13900000000") }
        assertTrue(texts(list.window.decorView).contains("编辑")) // the row's edit control
        // The row at child index 1 holds the one canned address, a2, as the update request checked
        // below proves.
        list.findViewById<RecyclerView>(R.id.receiveAddressList).getChildAt(1).findViewById<View>(R.id.addressItemLayout).performClick()
        assertTrue(list.isFinishing)
        // Robolectric does not pass results between activities, so the list's result code and
        // intent are fed to the order screen; that result is what sends the address update.
        shadowOf(order).receiveResult(pick.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idleUntil { backend.server.requests().any { it.contains("/api/user/order/address/update") } }
        assertTrue(texts(order.window.decorView).contains("北京 北京 朝阳 工体北路"))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/api/user/order/address/update") && it.contains("o9") && it.contains("a2")
        })

        // off to the payment app and back, paid: the order is reloaded, the picked address stays
        backend.answer("shop/api/user/order/get", """{"orderInfo":{"order_id":"o9","status":"1","total_price":"199","payment_id":"1",
            "created_at":"2026-12-14 10:00:00"},"addressInfo":{"address_id":"a1","name":"张三","tel":"13800000000"}}""")
        // This lifecycle round trip is what leaving for a payment app and coming back looks like
        // to the activity; the restart loads the order again with the new answer.
        opened.pause().stop().restart().resume()
        idleUntil { texts(order.window.decorView).contains("支付成功，商家正在拼命的发货") }
        val paid = texts(order.window.decorView)
        assertTrue(paid.toString(), paid.containsAll(listOf("支付成功，商家正在拼命的发货", "北京 北京 朝阳 工体北路")))
    }

    @Test
    fun payingTheOrderByAlipayAsksTheBackendForItsPayData() {
        // Pay data comes from the order_pay call on the api host, not on the shop host.
        backend.answer("api/pay/order_pay", """{"sdk_data":"alipay_sdk=o9"}""")
        val unpaid = mutableListOf<String>()
        // The observer is added before the screen opens, so no result posted on this channel is
        // missed.
        LiveEventBus.get<String>("app_ali_pay_result").observeForever { unpaid.add(it) }
        val order = openUnpaidOrder(10 * 60_000L).get()
        idleUntil { texts(order.window.decorView).contains("订单编号：o9") }

        order.findViewById<View>(R.id.payMoneyPayNow).performClick()
        idleUntil { unpaid.isNotEmpty() }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("POST api /pay/order_pay") && it.contains("o9") })
        // the Alipay stand-in answers as a user who left the cashier: unpaid
        assertEquals(listOf("1"), unpaid)
    }

    @Test
    fun anOrderWhosePaymentTimeRanOutIsCancelled() {
        // A negative offset puts the expiry one minute in the past; the controller is not kept
        // because only the request matters here.
        openUnpaidOrder(-60_000L)
        // Nothing is tapped: the screen has to send the cancel by itself, so the test just waits
        // for the request.
        idleUntil { backend.server.requests().any { it.contains("/api/user/order/cancel") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/api/user/order/cancel") && it.contains("o9") })
    }
}
