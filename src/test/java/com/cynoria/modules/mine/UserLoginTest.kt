/*
 * Exercises UserLoginActivity's phone-and-code form, with the send-code, login and base-info
 * routes stubbed. Each test fills the phone field, and sometimes the code. Where login should go
 * ahead it taps the agreement toggle, then it taps send or login. Results are read from the send
 * button, toasts, the page finishing and UserLoginManager's state. The agreement tap must come
 * before the login tap, and a successful login is followed by a base-info request whose nickname
 * the manager then holds.
 */
package com.cynoria.modules.mine

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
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
import org.robolectric.shadows.ShadowToast

/**
 * Logging in by phone and code: the code goes out and the send button counts down, the code
 * is exchanged for a token and the user's base info is held; the server's refusal of a number is
 * shown as its own message, and a number of the wrong length is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserLoginTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        backend.answer("api/login/mobile/send_code", """null""")
        // The login reply gives only a uid and a token; after it, the manager is expected to
        // report the user as logged in.
        backend.answer("api/login/mobile/login", """{"uid":7,"access_token":"tok-7"}""")
        backend.answer("api/user/base/info", """{"nick_name":"球迷小王"}""")
    }

    /**
     * Builds a new login page with start's replies already in place; tests that change a reply do
     * so before calling this.
     */
    private fun open(): UserLoginActivity = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()

    @Test
    fun phoneAndCodeLogTheUserIn() {
        val activity = open()
        activity.findViewById<EditText>(R.id.login_input_phone).setText("13800000000")
        activity.findViewById<View>(R.id.login_code_send).performClick()
        idleUntil { backend.server.requests().any { it.contains("/login/mobile/send_code") } }
        // The send button becomes disabled when the countdown starts, and its text then shows 60
        // seconds.
        idleUntil { !activity.findViewById<TextView>(R.id.login_code_send).isEnabled }
        assertEquals("重新发送(60s)", activity.findViewById<TextView>(R.id.login_code_send).text.toString())

        activity.findViewById<EditText>(R.id.loginCodeInput).setText("1234")
        // The agreement toggle is tapped before login; loginWaitsForTheAgreement shows that login
        // is held back without it.
        activity.findViewById<View>(R.id.userLoginAgreeBt).performClick()
        activity.findViewById<View>(R.id.login_btn).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(UserLoginManager.getInstance().isLogin())
        assertEquals("球迷小王", UserLoginManager.getInstance().getUserBaseInfo()?.nickName)
        assertTrue(backend.server.requests().any { it.contains("/user/base/info") })
    }

    @Test
    fun aListenerWaitingForTheLoginHearsItOnce() {
        val activity = open()
        // as the article list's comment entry waits: it drops itself when it hears the change
        val heard = mutableListOf<Boolean>()
        // The observer removes itself from inside its own callback; a list of exactly one true
        // shows it was called once, with the logged-in state.
        UserLoginManager.getInstance().addObserver2(object : LoginStateAdapter() {
            override fun onLoginStateChanged(loggedIn: Boolean) {
                UserLoginManager.getInstance().removeObserver(this)
                heard.add(loggedIn)
            }
        })
        activity.findViewById<EditText>(R.id.login_input_phone).setText("13800000000")
        activity.findViewById<EditText>(R.id.loginCodeInput).setText("1234")
        activity.findViewById<View>(R.id.userLoginAgreeBt).performClick()
        activity.findViewById<View>(R.id.login_btn).performClick()
        // Both parts are needed: the page finishing and the observer having run at least once are
        // checked separately.
        idleUntil { activity.isFinishing && heard.isNotEmpty() }
        assertEquals(listOf(true), heard)
    }

    @Test
    fun refusedNumberShowsTheServersMessage() {
        // For this test only, the send route answers with code 1001 and a message instead of
        // start's reply.
        backend.answer("api/login/mobile/send_code", "null", code = 1001, msg = "该手机号不可用")
        val activity = open()
        activity.findViewById<EditText>(R.id.login_input_phone).setText("13800000001")
        activity.findViewById<View>(R.id.login_code_send).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "该手机号不可用" }
        assertEquals("该手机号不可用", ShadowToast.getTextOfLatestToast())
        // No countdown starts after the refusal, so the button stays enabled.
        assertTrue(activity.findViewById<TextView>(R.id.login_code_send).isEnabled)
    }

    @Test
    fun shortNumberIsRefusedBeforeSending() {
        val activity = open()
        // Six digits is too short: the page shows a toast and no send request reaches the backend.
        activity.findViewById<EditText>(R.id.login_input_phone).setText("138000")
        activity.findViewById<View>(R.id.login_code_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { it.contains("/login/mobile/send_code") })
    }

    @Test
    fun loginWaitsForTheAgreement() {
        val activity = open()
        activity.findViewById<EditText>(R.id.login_input_phone).setText("13800000000")
        activity.findViewById<EditText>(R.id.loginCodeInput).setText("1234")
        activity.findViewById<View>(R.id.login_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the agreement tap, the warning frame is shown and no login request is made.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.userLoginWaringFrame).visibility)
        assertFalse(backend.server.requests().any { it.contains("/login/mobile/login") })
    }
}
