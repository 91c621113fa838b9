/*
 * Opens WebPageActivity the way the app does, from MainTabActivity through WebPageLauncher, and
 * finds the ArenaWebView inside it. Calls from the page are simulated by handing
 * dispatchMessagesFromJs a JSON message with handlerName, callbackId and optional data. The answer
 * is read back from the last javascript evaluated on the shadow WebView. The tests cover copying
 * text, where the login token is sent, user info while logged out, quitting with refresh, and the
 * share sheet.
 */
package com.cynoria.modules.businessbase.webkit

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.view.BottomSharePopNew
import com.cynoria.stubserver.findWeb
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The in-app web page's H5 bridge: a call made from the page reaches its handler and the answer returns to the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class H5BridgeTest {
    private lateinit var app: Application
    private lateinit var page: WebPageActivity
    private lateinit var web: ArenaWebView

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
        // the login state is kept in a singleton that outlives each test: start logged out
        UserLoginManager.getInstance().logout()
        val host = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        WebPageLauncher.openWebPage(host, "https://m.example/h5/task", "任务")
        // Uses the intent the launcher started, so the page gets the same extras it would get in
        // the app.
        page = Robolectric.buildActivity(WebPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Fails the setup if no ArenaWebView sits in the page's view tree.
        web = findWeb(page.window.decorView)!!
    }

    /** What the page called [callbackId] got back (the bridge's javascript: message to the page). */
    private fun answerTo(callbackId: String): JSONObject {
        // Idles first, so an answer posted to the main looper has already been evaluated.
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(web.view as android.webkit.WebView).lastEvaluatedJavascript
        // The javascript holds the message as a quoted string inside "('...')". The text between
        // the first "('" and the last "')" is taken, and its escaped quotes and backslashes are
        // undone to give the message JSON.
        val message = JSONObject(js.substringAfter("('").substringBeforeLast("')").replace("\\'", "'").replace("\\\\", "\\"))
        assertEquals(callbackId, message.getString("responseId"))
        // responseData is itself JSON text, so it is parsed a second time.
        return JSONObject(message.getString("responseData"))
    }

    private fun call(handler: String, data: String?, callbackId: String) {
        // data is put in as a string, not as a nested object, so the handler receives JSON text.
        val message = JSONObject().put("handlerName", handler).put("callbackId", callbackId)
        // Left out when null, as for appGetUserInfo.
        if (data != null) message.put("data", data)
        web.dispatchMessagesFromJs(message.toString())
    }

    @Test
    fun thePageCopiesTextAndHearsThatItWorked() {
        call("appPasteString", """{"paste":"abc"}""", "cb1")
        assertEquals(0, answerTo("cb1").getInt("code"))
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("abc", clip?.getItemAt(0)?.text?.toString())
    }

    /** A logged-in user's token goes with the app's own host only, not to another site the page opens. */
    @Test
    fun theLoginTokenGoesToTheAppsHostOnly() {
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7"))
        val shadow = shadowOf(web.view as android.webkit.WebView)
        // For another host, neither the yx-token header nor a cookie holding the token may appear.
        web.loadUrl("https://other.example/page")
        assertEquals(null, shadow.lastAdditionalHttpHeaders["yx-token"])
        assertFalse(CookieManager.getInstance().getCookie("https://other.example/page").orEmpty().contains("tok-7"))
        // The app's own API domain gets the token as a header.
        web.loadUrl(DomainState.API_DOMAIN + "/h5/task")
        assertEquals("tok-7", shadow.lastAdditionalHttpHeaders["yx-token"])
        // Logged out again at the end, as well as in setUp.
        UserLoginManager.getInstance().logout()
    }

    @Test
    fun aLoggedOutUserIsAnsweredWithCodeOne() {
        call("appGetUserInfo", null, "cb2")
        // Code 1 is expected because setUp logged the user out.
        assertEquals(1, answerTo("cb2").getInt("code"))
    }

    @Test
    fun quittingWithRefreshClosesThePageAndAsksTheOneBelowToRefresh() {
        var refresh: Int? = null
        LiveEventBus.get<Int>("web_need_refresh").observeForever { refresh = it }
        call("appPageQuit", """{"isRefresh":1}""", "cb3")
        shadowOf(Looper.getMainLooper()).idle()
        // isRefresh 1 arrives on "web_need_refresh" as 1, and the page finishes.
        assertEquals(1, refresh)
        assertTrue(page.isFinishing)
    }

    /** appShare: the list sheet holds the page's entries in their order; copying takes the page's address, WeChat ends in the stand-in's failure. */
    @Test
    fun thePageSharesThroughTheListSheet() {
        // Grants both image permissions before the call, so the check does not depend on a
        // permission prompt.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE)
        call("appShare", """{"shareTypeArray":[5,1,4],"report":{"type":"2","relatedId":"r9"},
            "shareJson":{"title":"每日任务","url":"https://m.example/h5/task"}}""", "cb4")
        idleUntil { shadowOf(app).latestPopupWindow is BottomSharePopNew }
        val sheet = shadowOf(app).latestPopupWindow.contentView
        // Only the three expected labels are kept from the sheet's texts, so other text in the
        // sheet cannot affect the order check.
        assertEquals(listOf("复制链接", "微信好友", "举报"), texts(sheet).filter { it in setOf("复制链接", "微信好友", "举报") })
        val entries = sheet.findViewById<RecyclerView>(R.id.funcsList)
        // The first entry copies the shareJson url to the clipboard.
        entries.getChildAt(0).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("https://m.example/h5/task", clip?.getItemAt(0)?.text?.toString())
        // The second entry's share ends in the failure toast, which idleUntil waits for.
        entries.getChildAt(1).performClick()
        idleUntil { ShadowToast.showedToast("分享失败") }
        assertTrue(ShadowToast.showedToast("分享失败"))
    }
}
