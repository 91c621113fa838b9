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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push registration: the start registers with JPush, the switch is applied, the id goes to the backend. */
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
}
