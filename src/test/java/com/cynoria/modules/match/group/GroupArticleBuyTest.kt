package com.cynoria.modules.match.group

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A paid article message of a group room: its pay bar asks /group/order/pay-box-v2 for the box,
 *  the pay dialog offers 购买 while the balance covers the price, and buying posts /group/order/pay-v2; the loading
 *  box that the purchase shows closes once the room has reloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupArticleBuyTest {
    @get:Rule
    val backend = StubBackend()

    @After
    fun end() {
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    @Test
    fun aPaidArticleIsBoughtThroughThePayDialog() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
        backend.answer("api/group/message/history", """[{"message_id":"m1","message_type":"new_article","created_at":1000,
            "content":{"article_info":{"base_info":{"article_id":"a1","price":"8","is_buy_end":0,"buy_end_time":"20:00","notice":["8元宝","开赛前截止"]}}},
            "user_info":{"uid":"9","nick_name":"群主"}},{"message_id":"m0","message_type":"new_article","created_at":900,
            "content":{"article_info":{"base_info":{"article_id":"a0","price":"28","is_buy_end":1,"buy_end_time":"20:30","notice":["28元宝","20:30截止购买"]}}},
            "user_info":{"uid":"9","nick_name":"群主"}}]""")
        backend.answer("api/group/order/pay-box-v2", """{"user_wallet_info":{"usable_balance":"20"},"notice":"支付8元宝解锁本文"}""")
        backend.answer("api/group/order/pay-v2", "null")
        // the room as the app opens it (its pay dialog needs the app's page activity)
        backend.answer("api/group/detail/base", """{"group_info":{"group_id":"42","is_active":"1"}}""")
        backend.answer("api/group/detail/tab", """{"tab":"chat","list":[{"tab":"chat","tab_name":"聊天"}]}""")
        val app: Application = RuntimeEnvironment.getApplication()
        Router.init(RouterInterceptor(app))
        MatchNavigator.openGroupDetail(app, "42")
        val page = Robolectric.buildActivity(MatchDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val host = page.get()
        idleUntil { host.findViewById<View>(R.id.groupChatList)?.let { texts(it).containsAll(listOf("开赛前截止", "20:30截止购买")) } == true }
        // the pay box of the row whose price reads [price]
        fun payBox(price: String) = host.findViewById<ViewGroup>(R.id.groupChatList).children.map { it.findViewById<View>(R.id.inMatchArticlePayView) }
            .first { it.findViewById<TextView>(R.id.inMatchArticlePrice).text.toString() == price }
        // the price and its deadline read on their box (at least 4.5:1 over the white list): white on the open red box,
        // dark grey on the closed pale pink one (the default grey was about 2.6:1 on red)
        for (box in listOf(payBox("8元宝"), payBox("28元宝"))) for (id in listOf(R.id.inMatchArticlePrice, R.id.inMatchArticlePriceHint)) {
            val text = box.findViewById<TextView>(id)
            assertTrue(text.text.toString(), ColorUtils.calculateContrast(text.currentTextColor,
                ColorUtils.compositeColors((box.background as GradientDrawable).color!!.defaultColor, Color.WHITE)) >= 4.5)
        }
        payBox("8元宝").performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(backend.server.requests().any { it.contains("/group/order/pay-box-v2") && it.contains("article_id=a1") })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).toString(), texts(dialog).contains("支付8元宝解锁本文"))
        val buy = dialog.findViewById<TextView>(R.id.dialog_right_btn)
        assertTrue(buy.text.toString(), buy.text.startsWith("购买") && buy.text.contains("剩余20元宝"))
        buy.performClick()
        idleUntil { backend.server.requests().any { it.contains("/group/order/pay-v2") } }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST api /group/order/pay-v2") && it.contains("42") && it.contains("a1")
        })
        // the bought order reloads the room (its group, then its messages), which closes the loading box
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(texts(loading.window!!.decorView).contains("加载中..."))
        idleUntil { !loading.isShowing }
        assertTrue(!loading.isShowing)
        page.pause().stop().destroy() // the room polls its group every 10 s until destroyed
    }
}
