/*
 * Covers the settings page and the account deletion page, logging user 7 in through
 * UserLoginManager before each page. The first test finds rows by their exact text and checks the
 * intent that the deletion row starts. It then confirms logout through a dialog found in child
 * fragment managers. The other two tests share deleteAccount() and differ only in the answer to
 * /user/delete/account: success logs out and starts MainTabActivity, while a refusal keeps the
 * session and the page open.
 */
package com.cynoria.modules.mine

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.setting.MineSettingMainActivity
import com.cynoria.modules.mine.business.setting.userinfo.MineVoidAccountActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.main.business.maintab.MainTabActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Settings: a logged-in user sees the settings rows with the account deletion, which opens
 * MineVoidAccountActivity; logging out asks first, then ends the session and closes the page. Deleting the account
 * (POST /user/delete/account) logs out and opens the main tabs; a refused deletion keeps the user logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineSettingsTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Depth-first search for the first TextView whose whole text equals [text]. It returns null if
     * none matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The list row holding [text]. */
    private fun row(root: View, text: String): View {
        // Climbs from the matching text until its parent is settingMainRv, so the click lands on
        // the row itself. The text must sit inside that list. Otherwise the climb reaches the
        // decor view, whose parent is not a View, and the cast throws.
        var view = find(root, text)!!
        while ((view.parent as View).id != R.id.settingMainRv) view = view.parent as View
        return view
    }

    @Test
    fun rowsShowDeletionOpensItsPageAndLogoutEndsTheSession() {
        val app: Application = RuntimeEnvironment.getApplication()
        ApplicationUtil.init(app)
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        val activity = Robolectric.buildActivity(MineSettingMainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(
            listOf("实名认证", "推送设置", "清除缓存", "关于云帆", "隐私政策", "用户协议", "注销账号")))
        assertTrue(screenTexts(root).containsAll(listOf("返回", "设置")))

        row(root, "注销账号").performClick()
        // The deletion row opens its page through an intent, which the shadow records instead of
        // running.
        assertEquals(MineVoidAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        root.findViewById<View>(R.id.settingLogout).performClick()
        // The logout dialog is looked up one level down, in each fragment's child fragment
        // manager, not in the activity's own manager.
        fun dialogs() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>()
        idleUntil { dialogs().isNotEmpty() }
        // single() also proves that exactly one dialog is open.
        val dialog = dialogs().single()
        find(dialog.requireDialog().window!!.decorView, "确定")!!.performClick()
        idleUntil { activity.isFinishing }
        assertFalse(UserLoginManager.getInstance().isLogin())
        assertTrue(activity.isFinishing)
    }

    /**
     * Logs in, opens the deletion page, taps its button and waits for the first toast. Each caller
     * registers its own answer before calling.
     */
    private fun deleteAccount(): MineVoidAccountActivity {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        UserLoginManager.getInstance().login(UserTokenModel(uid = 7, accessToken = "t"))
        val activity = Robolectric.buildActivity(MineVoidAccountActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.voidAccountBtn).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return activity
    }

    @Test
    fun deletingTheAccountLogsOutAndOpensTheMainTabs() {
        backend.answer("api/user/delete/account", "null")
        val activity = deleteAccount()
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().any { it.startsWith("POST api /user/delete/account") })
        assertFalse(UserLoginManager.getInstance().isLogin())
        assertEquals(MainTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aRefusedDeletionKeepsTheUserLoggedIn() {
        // The server message is not what shows: the page's toast is 请求错误 for this error code.
        backend.answer("api/user/delete/account", "null", code = 5001, msg = "有未完成订单")
        val activity = deleteAccount()
        assertEquals("请求错误", ShadowToast.getTextOfLatestToast())
        assertTrue(UserLoginManager.getInstance().isLogin())
        assertFalse(activity.isFinishing)
    }
}
