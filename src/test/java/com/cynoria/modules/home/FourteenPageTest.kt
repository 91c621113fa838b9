/*
 * Covers the 14-match page. The first test routes a vzhan link from a plain activity and checks
 * that the started intent names FourteenMainActivity. It then builds the page from that intent and
 * checks the issue texts, the switch descriptions, the tab title width and the bet bar's text
 * colour. The second test logs a user in, grants image permissions, opens the share popup and
 * picks WeChat. It then hands a successful response to WXEntryActivity and expects a
 * share-callback POST and a fresh activity-info load. Both tests need the activity-info and
 * sfc-list answers registered before the page is built.
 */
package com.cynoria.modules.home

import android.app.Application
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.home.business.maintab.fourteen.page.FourteenMainActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import com.flyco.tablayout.SegmentTabLayout
import com.cynoria.matesport.wxapi.WXEntryActivity
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import com.sankuai.waimai.router.Router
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The route /activity/sfc14/home opens the 14-match page, which shows the activity info and the current issue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FourteenPageTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theRouteOpensThePageWithTheCurrentIssue() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        // A period of 24188 is expected to appear as 截止至24188期, and share_text as the share label.
        backend.answer("api/sfc/home/activity-info", """{"sfc_info":{"period":"24188"},"activity_desc":{"bet_color":"#333333","share_text":"分享赚V豆","button_text":"立即竞猜"}}""")
        // There are two issues. The one with is_current 1 supplies the period and state texts
        // expected on screen, and its two tab names fill the segment switch.
        backend.answer("api/sfc/sfc-list", """[{"period_text":"第24187期","is_current":0},{"period_text":"第24188期","state_text":"进行中","is_current":1,
            "first_tab_name":"现金榜","other_tab_name":"实物榜"}]""")
        Router.init(RouterInterceptor(app))
        // An H5 link or an in-app banner routes from the page it is on.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SchemeRouter.route(from, "vzhan://m.example/activity/sfc14/home")
        // Idles the main looper before reading the started intent, so a start posted by the route
        // has run.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(from).nextStartedActivity
        // A null component gives a null class name here, which fails the comparison instead of
        // throwing.
        assertEquals(FourteenMainActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(FourteenMainActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        idleUntil { texts(root).contains("第24188期") }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("截止至24188期", "分享赚V豆", "第24188期", "进行中")))
        // At the phone screen the issue switches say 上一期/下一期 and the lists' switch holds its words whole.
        assertTrue(screenTexts(root).containsAll(listOf("第24188期", "现金榜", "实物榜")))
        // Each arrow must carry its word as its content description and have some visible area;
        // getGlobalVisibleRect returns false when none of the view is visible.
        for ((id, word) in listOf(R.id.fourteenSwitchIssueLeftIcon to "上一期", R.id.fourteenSwitchIssueRightIcon to "下一期")) {
            val switch = page.findViewById<View>(id)
            assertTrue(word, switch.contentDescription == word && switch.getGlobalVisibleRect(Rect()))
        }
        val cash = page.findViewById<SegmentTabLayout>(R.id.fourteen_issue_switch_view).getTitleView(0)
        // The first tab's title view must be at least as wide as its text measured with its own
        // paint, so the word is not cut.
        assertTrue("${cash.width}", cash.width >= cash.paint.measureText("现金榜"))
        // 立即竞猜 stands in white on its dark-red bar.
        val bet = page.findViewById<TextView>(R.id.fourteenBottomDescTitle)
        assertEquals("立即竞猜", bet.text.toString())
        // currentTextColor is the colour resolved for the view's current state, compared with
        // opaque white.
        assertEquals(Color.WHITE, bet.currentTextColor)
        // The issue list must have been requested at least once.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/sfc/sfc-list") })
    }

    @Test
    fun aSharedPageReportsTheShareAndReloads() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        forgetLoginObservers()
        // Login observers are cleared first and then the user logs in. The logout at the end of
        // the test undoes this login.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 8, accessToken = "tok-8", expiresIn = 3600))
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
        backend.answer("api/sfc/home/activity-info", """{"sfc_info":{"period":"24188"},"activity_desc":{"bet_color":"#333333","share_text":"分享赚V豆"}}""")
        backend.answer("api/sfc/sfc-list", "[]")
        backend.answer("api/common/config/share", """{"title":"14场","text":"来猜","url":"https://m.example/sfc"}""")
        backend.answer("api/extend/vbean-callback/sfc-share", "{}")
        // Built without an intent, unlike the routed test.
        val page = Robolectric.buildActivity(FourteenMainActivity::class.java).setup().get()
        idleUntil { texts(page.window.decorView).contains("分享赚V豆") }
        // Counts activity-info requests anew on each call, so before holds the count after the
        // first load.
        val infoLoads = { backend.server.requests().count { it.contains("/sfc/home/activity-info") } }
        val before = infoLoads()

        page.findViewById<View>(R.id.fourteenBottomShareLayout).performClick()
        ShadowLooper.idleMainLooper()
        // The share sheet is read as the application's latest popup window, and its WeChat frame
        // is clicked.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.shareIconWechatFrame).performClick()
        // The share-config request must contain sfc14.
        idleUntil { backend.server.requests().any { it.contains("/common/config/share") && it.contains("sfc14") } }
        // The share stand-in has no WeChat: the page's share task is queued, then the share itself fails.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // WeChat answers that the page was shared.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // Delivers an ERR_OK response directly to a freshly created WXEntryActivity, as WeChat
        // would after a share.
        entry.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // A higher activity-info count than the one taken before the share means the page
        // reloaded.
        idleUntil { infoLoads() > before }
        // The share must also be reported with a POST to the sfc-share callback.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.startsWith("POST api /extend/vbean-callback/sfc-share") })
        assertTrue(infoLoads() > before)
        UserLoginManager.getInstance().logout()
    }
}
