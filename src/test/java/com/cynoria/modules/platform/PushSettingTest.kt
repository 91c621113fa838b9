package com.cynoria.modules.platform

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.platform.push.manager.PushSettingManager
import com.cynoria.stubserver.StubBackend
import com.jeremyliao.liveeventbus.utils.AppUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.setting.MineSettingMainActivity
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingPushActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push registration: the start registers with JPush, the switch is applied, the id goes to the backend; the push
 *  switch of the settings turns JPush off and on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushSettingTest {
    @get:Rule
    val backend = StubBackend()

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        ApplicationUtil.init(app)
        // PushSettingManager takes the app from LiveEventBus's AppUtils, which keeps the first application it was asked
        // for in this JVM (an earlier test's login asks it): this test's app is the one the app would have
        AppUtils::class.java.getDeclaredField("sApplication").apply { isAccessible = true }.set(null, app)
        // as MainApplication does first: a release build
        BuildInfoState.init(false, "1.3.2", 10, 202311201, "com.example.demoapp", "com.example.demoapp.JSharefileprovider", "app", "gw_meta", null)
        backend.answer("api/common/push/rel", """null""")
    }

    private fun awaitRequests(count: Int): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (backend.server.requests().size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return backend.server.requests()
    }

    /** A field of the logged multipart body. */
    private fun param(request: String, name: String): String? =
        Regex("name=\"" + name + "\"\\R(?:.*\\R)*?\\R(.*)").find(request)?.groupValues?.get(1)?.trim()

    @Test
    fun startRegistersAndSyncSendsTheRegistrationIdToTheBackend() {
        PushSettingManager.getInstance().initPush(app)
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(id.isNotEmpty())
        // the switch defaults to on: the start leaves push running
        assertEquals(false, JPushInterface.isPushStopped(app))

        PushSettingManager.getInstance().syncPushSettingToServer(true)
        PushSettingManager.instanceLazy.syncPushSettingToServer(false)

        val requests = awaitRequests(2)
        assertEquals(requests.toString(), 2, requests.size)
        for (request in requests) {
            assertTrue(request, request.startsWith("POST api /common/push/rel"))
            assertEquals(id, param(request, "reg_id"))
            assertEquals("1", param(request, "platform"))
        }
        // binding (login) sends type 1, unbinding (logout) type 2; the two may arrive in either order
        assertEquals(listOf("1", "2"), requests.map { param(it, "type") }.sortedBy { it })
    }

    /** Runs [block] with user 7 logged in. */
    private fun loggedIn(block: () -> Unit) {
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        try { block() } finally {
            forgetLoginObservers()
            UserLoginManager.getInstance().logout()
        }
    }

    @Test
    fun switchingPushOffStopsJPushAndStaysOffOnReopening() = loggedIn {
        PushSettingManager.getInstance().initPush(app)
        val settings = Robolectric.buildActivity(MineSettingMainActivity::class.java).setup().get()
        texts(settings.window.decorView)
        tap(settings.window.decorView, "推送设置")
        val open = shadowOf(settings).nextStartedActivity
        val page = Robolectric.buildActivity(MineSettingPushActivity::class.java, open).setup().get()
        val switch = page.findViewById<CompoundButton>(R.id.minePushSwitch)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(JPushInterface.isPushStopped(app))

        val again = Robolectric.buildActivity(MineSettingPushActivity::class.java, open).setup().get()
        val off = again.findViewById<CompoundButton>(R.id.minePushSwitch)
        assertFalse(off.isChecked)
        off.performClick()
        assertEquals(false, JPushInterface.isPushStopped(app))
        // the page is titled 推送设置 and closes on its 返回
        assertTrue(texts(again.window.decorView).contains("推送设置"))
        val back = again.findViewById<TextView>(R.id.minePushBack)
        assertEquals("返回", back.text.toString())
        back.performClick()
        assertTrue(again.isFinishing)
    }
}
