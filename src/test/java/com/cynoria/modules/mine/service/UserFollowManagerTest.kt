package com.cynoria.modules.mine.service

import android.os.Looper
import com.cynoria.core.global.DomainState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.cynoria.stubserver.StubServer
import com.cynoria.core.component.application.ApplicationUtil
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserFollowManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StubServer
    private lateinit var data: File
    private val updates = ArrayList<String>()
    private val userCallback = object : UpdateCallback {
        override fun onUpdate(action: String, index: Int) { updates.add("user $action=$index") }
    }
    private val allCallback = object : UpdateCallback {
        override fun onUpdate(action: String, index: Int) { updates.add("all $action=$index") }
    }

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        data = folder.newFolder("data")
        server = StubServer(data.toPath(), null)
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        UserFollowManager.instance.registerCallback("7", userCallback)
        UserFollowManager.getInstanceHolder().addObserver("all", allCallback)
    }

    @After
    fun stop() {
        UserFollowManager.instance.unregisterCallback("7", userCallback)
        UserFollowManager.instance.removeObserver("all", allCallback)
        server.close()
    }

    private fun follow(uid: String, state: Int): Pair<Boolean, Int?> {
        var result: Pair<Boolean, Int?>? = null
        UserFollowManager.getInstance().changeFollowState(uid, state, object : ResultCallback {
            override fun onResult(p_isLogin: Boolean, p_code: Int?) { result = p_isLogin to p_code }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    /** Following sends the add request; the user's screens and the "all" listeners get the new state. */
    @Test
    fun followSendsTheRequestAndEveryScreenOfTheUserHearsIt() {
        File(data, "api/user/follow").mkdirs()
        File(data, "api/user/follow/add.json").writeText("""{"code":0,"msg":"ok","data":null}""")

        assertEquals(true to 1, follow("7", 1))
        assertTrue(server.requests().single(), server.requests().single().startsWith("POST api /user/follow/add"))
        assertEquals(listOf("user 7=1", "all 7=1"), updates)
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())

        // another user's change reaches only the "all" listeners
        assertEquals(true to 1, follow("8", 1))
        assertEquals("all 8=1", updates.last())
    }

    /** A failed unfollow shows the server's message, reports the old state and changes no screen. */
    @Test
    fun failedUnfollowKeepsTheStateAndShowsTheMessage() {
        assertEquals(false to 1, follow("7", 0))
        assertTrue(server.requests().single().startsWith("POST api /user/follow/cancel"))
        assertTrue(updates.isEmpty())
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("stand-in server: no data"))
    }
}
