package com.cynoria.modules.global

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.global.scorenotice.ScoreNoticeManager
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubServer
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A logged-in user's score notices are fetched from the backend and shown as the score toast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreNoticeTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val app: Application = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        val data = folder.newFolder("data")
        File(data, "api/user/score").mkdirs()
        File(data, "api/user/score/notice.json")
            .writeText("""{"code":0,"msg":"ok","data":[{"id":5,"toast_msg":"阅读文章 积分+2"}]}""")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        GlobalActivityMonitorDelegate.getInstance().delegate(app, null)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "tok-7", expiresIn = 3600))
    }

    @After
    fun tearDown() {
        ScoreNoticeManager.instance.disable()
        server.close()
    }

    private fun awaitRequests(count: Int): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (server.requests().size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            Thread.sleep(20)
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        return server.requests()
    }

    private fun awaitToast(): String? {
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastMsg)?.text?.toString()
    }

    @Test
    fun aNoticeIsShownAndTheNextPollAsksOnlyForNewerOnes() {
        ScoreNoticeManager.instance.enable()
        ScoreNoticeManager.instance.restartPolling()
        val first = awaitRequests(1)
        assertTrue(first.toString(), first[0].startsWith("GET api /user/score/notice"))
        assertEquals("阅读文章 积分+2", awaitToast())

        ScoreNoticeManager.instance.restartPolling()
        val second = awaitRequests(2)
        assertTrue(second.toString(), second[1].contains("record_id=5"))
    }
}
