/*
 * Runs two group-master screens inside Robolectric. StubBackend answers each API path the test
 * registers and records every request as a string for the assertions to search. start() logs in
 * uid 9, which is also the uid in the room's gm_info. end() logs out, so the shared
 * UserLoginManager does not carry the session into other tests. Each test registers its answers
 * first, then shows the page and taps through it. It then waits with idleUntil for the network
 * result and checks both the screen and the recorded request.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.page.BlackListFragment
import com.cynoria.modules.match.business.group.page.GroupMasterFragment
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The group master edits the room's announcement, and takes a user off the room's shield list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMasterToolsTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // The image loader is set up before either test inflates a page.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // It is called again in end(), so each test's login and logout happen between two calls.
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "tok-9", expiresIn = 3600))
        UserLoginManager.getInstance().setUserBaseInfo(UserBaseInfoModel(nickName = "群主", uid = "9"))
    }

    @After
    fun end() {
        forgetLoginObservers()
        UserLoginManager.getInstance().logout()
    }

    @Test
    fun theMasterSavesANewAnnouncement() {
        // The answer body is null. The test reads only the success of the call, through the 公告保存成功
        // toast.
        backend.answer("api/group/master/edit-announcement", "null")
        val room = Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1","announcement":"今晚八点开聊"},
            "gm_info":{"uid":"9","nick_name":"群主","follower_num":"12","following_num":"3"}}""", GroupModel::class.java)
        // setGroupModel must run before showPage. showPage returns only once the page's texts
        // include the room's current announcement.
        val host = showPage(GroupMasterFragment().apply { setGroupModel(room) }) { it.contains("今晚八点开聊") }
        val edit = host.findViewById<TextView>(R.id.groupMasterNoticeEditBtn)
        assertEquals(View.VISIBLE, edit.visibility)
        // The first tap switches the button to 完成. The assertion below depends on that.
        edit.performClick()
        assertEquals("完成", edit.text.toString())
        host.findViewById<EditText>(R.id.groupNoticeEditView).setText("改到九点")
        Thread.sleep(700) // the button takes one tap in 600 ms (of the real clock)
        // Without the sleep above, this tap would land inside the button's 600 ms window and be
        // dropped. The button would then stay at 完成 and the next assertion would fail.
        edit.performClick()
        assertEquals("编辑", edit.text.toString())
        // the saved announcement, in the field 完成 disabled, reads dark on the white page (it was pale grey, about 1.9:1)
        val notice = host.findViewById<EditText>(R.id.groupNoticeEditView)
        // ColorUtils.calculateContrast returns a luminance ratio from 1 (identical colours) to 21
        // (black on white). The field must be disabled and also reach at least 4.5 against white.
        assertTrue(!notice.isEnabled && ColorUtils.calculateContrast(notice.currentTextColor, Color.WHITE) >= 4.5)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("公告保存成功", ShadowToast.getTextOfLatestToast())
        // The first argument prints every recorded request when the check fails. The method with
        // path, the new text and group id 42 must all appear in one request string.
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST api /group/master/edit-announcement") && it.contains("改到九点") && it.contains("42")
        })
    }

    @Test
    fun aShieldedUserIsTakenOffTheListAfterConfirming() {
        backend.answer("api/group/detail/shielding-list", """[{"uid":"5","nick_name":"捣乱的人"}]""")
        backend.answer("api/group/detail/shielding-cancel", "null")
        // The page counts as shown once 捣乱的人 from the shielding list appears. The "42" passed here
        // is the group id that the cancel request must carry.
        val host = showPage(BlackListFragment().apply { setDialogMode(1, "42") }) { it.contains("捣乱的人") }
        host.findViewById<View>(R.id.banUserRemove).performClick()
        // The click only commits the dialog fragment. Running pending transactions attaches it,
        // because otherwise findFragmentByTag returns null and the cast below throws.
        host.supportFragmentManager.executePendingTransactions()
        val dialog = host.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment
        // The dialog has its own window, so its views are not under the host's decorView and must
        // be searched from this one.
        val window = dialog.requireDialog().window!!.decorView
        assertTrue(texts(window).contains("是否将该用户移除黑名单"))
        find(window, "移除")!!.performClick()
        // The test waits for both the cancel request and the row's removal, since the request can
        // be recorded before the list redraws.
        idleUntil { backend.server.requests().any { it.contains("/group/detail/shielding-cancel") } && !texts(host.window.decorView).contains("捣乱的人") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("POST api /group/detail/shielding-cancel") && it.contains("5") && it.contains("42")
        })
        assertTrue(texts(host.window.decorView).none { it == "捣乱的人" })
    }

    /**
     * This is a depth-first search that returns the first TextView whose whole text equals [text].
     * The sequence stops at that match. It returns null when nothing matches, so callers using !!
     * throw.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
