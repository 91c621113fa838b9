/*
 * Checks UserFollowManager's follow and unfollow flow against StubBackend. start registers one
 * callback for uid 7 and one observer under "all", and each appends a labelled line to updates.
 * follow() calls changeFollowState, then waits until the result callback fires. The tests compare
 * the callback's pair, the single request sent, the order of updates and the latest toast. stop
 * removes both listeners so that one test's callbacks do not add lines to another test's list.
 */
package com.cynoria.modules.mine.service

import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserFollowManagerTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Each line is "user" or "all" plus action=index, so the order of notifications can be
     * compared as strings.
     */
    private val updates = ArrayList<String>()
    private val userCallback = object : UpdateCallback {
        override fun onUpdate(action: String, index: Int) { updates.add("user $action=$index") }
    }
    private val allCallback = object : UpdateCallback {
        override fun onUpdate(action: String, index: Int) { updates.add("all $action=$index") }
    }

    @Before
    fun start() {
        UserFollowManager.instance.registerCallback("7", userCallback)
        UserFollowManager.getInstanceHolder().addObserver("all", allCallback)
    }

    @After
    fun stop() {
        UserFollowManager.instance.unregisterCallback("7", userCallback)
        UserFollowManager.instance.removeObserver("all", allCallback)
    }

    /**
     * Returns the callback's two values as a pair. idleUntil keeps idling until onResult has set
     * result, so the !! cannot see null.
     */
    private fun follow(uid: String, state: Int): Pair<Boolean, Int?> {
        var result: Pair<Boolean, Int?>? = null
        UserFollowManager.getInstance().changeFollowState(uid, state, object : ResultCallback {
            override fun onResult(p_isLogin: Boolean, p_code: Int?) { result = p_isLogin to p_code }
        })
        idleUntil { result != null }
        return result!!
    }

    /** Following sends the add request; the user's screens and the "all" listeners get the new state. */
    @Test
    fun followSendsTheRequestAndEveryScreenOfTheUserHearsIt() {
        backend.answer("api/user/follow/add", """null""")

        assertEquals(true to 1, follow("7", 1))
        // single() also asserts that exactly one request was sent. The message shows that request
        // if its start differs.
        assertTrue(backend.server.requests().single(), backend.server.requests().single().startsWith("POST api /user/follow/add"))
        assertEquals(listOf("user 7=1", "all 7=1"), updates)
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())

        // another user's change reaches only the "all" listeners
        assertEquals(true to 1, follow("8", 1))
        // The uid-7 callback does not fire for uid 8, so the last line comes from the "all"
        // observer.
        assertEquals("all 8=1", updates.last())
    }

    /** A failed unfollow shows the server's message, reports the old state and changes no screen. */
    @Test
    fun failedUnfollowKeepsTheStateAndShowsTheMessage() {
        // No answer is set for the cancel path, so the request fails. The callback reports false
        // with code 1, the state held before the call.
        assertEquals(false to 1, follow("7", 0))
        assertTrue(backend.server.requests().single().startsWith("POST api /user/follow/cancel"))
        assertTrue(updates.isEmpty())
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("stand-in server: no data"))
    }
}
