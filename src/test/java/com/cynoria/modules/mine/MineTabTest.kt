/*
 * Shows the mine tab logged out, then logs in while it is open. start() logs out the shared
 * UserLoginManager first, so no earlier test's session leaks in. Both API answers are registered
 * before the page opens. The same page must show the login prompt, then the user's name, follower
 * counts and wallet balance once login happens.
 */
package com.cynoria.modules.mine

import android.app.Application
import android.view.View
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.maintab.MineMainTabFragment
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mine tab: logged out, the card asks for login and the menus of /common/config/my show; once the user
 * logs in, the card shows the user of /user/base/info and the wallet its balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineTabTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        ApplicationUtil.init(app)
        FrescoInitializer.getInstance().init(app, "1.3.2")
        // Any session left by an earlier test is dropped, so the card starts at 请登录.
        UserLoginManager.getInstance().logout()
        backend.answer("api/common/config/my", """{"wallet_usable_balance":"88.5","list":[
            {"name":"我的订单","mark":"ORDER","group_id":"1"},{"name":"设置","mark":"SETTING","group_id":"2"}]}""")
        backend.answer("api/user/base/info", """{"nick_name":"球迷小王","follower_num":"12","following_num":"3"}""")
    }

    @Test
    fun loggedOutOffersLoginAndLoggedInShowsTheUserAndTheWallet() {
        // The page counts as shown once the menus of /common/config/my have arrived, marked by
        // 我的订单.
        val root = showPage(MineMainTabFragment()) { it.contains("我的订单") }.window.decorView
        assertTrue(texts(root).containsAll(listOf("请登录", "我的订单", "设置")))
        root.findViewById<View>(R.id.mineTopImage).performClick()
        // Logged out, the top image starts UserLoginActivity; the shadow only records the intent.
        assertEquals(UserLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Login happens while the page is open, so the card must refresh on its own. The test
        // waits for the name from /user/base/info.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        idleUntil { texts(root).contains("球迷小王") }
        // The counts use a full-width colon, so 粉丝：12 must match exactly. The wallet shows 88.5
        // from wallet_usable_balance.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("球迷小王", "粉丝：12", "关注：3", "88.5")))
        assertTrue(backend.server.requests().any { it.contains("/user/base/info") })
    }
}
