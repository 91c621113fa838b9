/*
 * Builds WXEntryActivity and WXPayEntryActivity under Robolectric and feeds them WeChat SDK
 * response objects by calling onResp directly. Login and pay outcomes are read from the
 * LiveEventBus channels the activities post to. The share report is read from the request log of a
 * StubServer that API_DOMAIN points at. setUp initializes ApplicationUtil and BuildInfoState
 * before each test.
 */
package com.cynoria.matesport

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.global.DomainState
import com.cynoria.matesport.wxapi.WXEntryActivity
import com.cynoria.matesport.wxapi.WXPayEntryActivity
import com.cynoria.matesport.wxhelper.WxAuthResult
import com.cynoria.modules.platform.share.manager.ShareManager
import com.cynoria.modules.platform.share.manager.ShareTask
import com.cynoria.stubserver.StubServer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** WeChat's answers (login, pay, share) reach the app through the entry activities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WxEntryTest {
    /**
     * Holds the stub server's data folder and request log for the share test, and is removed after
     * each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
    }

    /**
     * Runs whatever is queued on the main looper, so posted events reach their observers before
     * the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLoginCodeFromWeChatReachesTheLoginPage() {
        val results = mutableListOf<WxAuthResult>()
        LiveEventBus.get<WxAuthResult>("wechat_auth_result").observeForever { results += it }
        // Created only; onResp is called directly, with no intent from WeChat.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { code = "c-1"; errCode = BaseResp.ErrCode.ERR_OK })
        entry.onResp(SendAuth.Resp().apply { code = null; errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        idle()
        // A success carries its code, while a cancel reports failure with a null code.
        assertEquals(listOf(true to "c-1", false to null), results.map { it.success to it.code })
        assertTrue(entry.isFinishing)
    }

    @Test
    fun payAnswersArePaidOrFailedAndACancelPostsNothing() {
        val results = mutableListOf<String>()
        LiveEventBus.get<String>("app_wx_pay_result").observeForever { results += it }
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // One success, one cancel and one communication error, idled after each so the results
        // keep this order. Expected: "0" for the success, nothing for the cancel and "1" for the
        // error.
        for (code in listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM)) {
            entry.onResp(PayResp().apply { errCode = code })
            idle()
        }
        assertEquals(listOf("0", "1"), results)
    }

    @Test
    fun aSharedArticleIsReportedOnceAndOnlyWhenTheShareSucceeded() {
        val data = folder.newFolder("data")
        File(data, "api/extend/vbean-callback").mkdirs()
        // The stub answers the share report path with this file, a code-0 response.
        File(data, "api/extend/vbean-callback/share-article.json").writeText("""{"code":0,"msg":"ok","data":null}""")
        StubServer(data.toPath(), File(folder.root, "requests.log").toPath()).use { server ->
            server.start(0)
            DomainState.API_DOMAIN = server.baseUrl() + "/api"
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            ShareManager.getInstance().setPendingTask(ShareTask(1))
            // A cancel, then two successes, all for one pending task. Exactly one report is
            // expected, so the cancel must send none and only one success may report.
            entry.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
            entry.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
            entry.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
            // Waits for the first request, then 200 ms more, so a second report, if one is sent,
            // is in the log before counting.
            val end = System.currentTimeMillis() + 5000
            while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(20)
            }
            Thread.sleep(200)
            // other tests' list pages may still poll this server: only the share reports count
            val requests = server.requests().filter { it.contains("/extend/vbean-callback/") }
            assertEquals(requests.toString(), 1, requests.size)
            assertTrue(requests[0], requests[0].startsWith("POST api /extend/vbean-callback/share-article"))
        }
    }
}
