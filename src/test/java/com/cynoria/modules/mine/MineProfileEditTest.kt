/*
 * Covers the nickname and avatar pages. start() answers base/edit with null and stores 旧昵称 in the
 * shared UserLoginManager, which the nickname page shows on open. A saved name must reach both the
 * server and the held user info, while a blank name sends nothing. The avatar test registers no
 * answer for its upload path, so its upload fails.
 */
package com.cynoria.modules.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingAvatarActivity
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingNickNameActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Editing the profile: the nickname page saves through /user/base/edit and the held user info takes the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MineProfileEditTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        backend.answer("api/user/base/edit", """null""")
        UserLoginManager.getInstance().setUserBaseInfo(UserBaseInfoModel(nickName = "旧昵称"))
    }

    @Test
    fun newNicknameIsSavedAndHeld() {
        val activity = Robolectric.buildActivity(MineSettingNickNameActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.mineEditInput)
        // The field is filled from the user info held by UserLoginManager, set in start().
        assertEquals("旧昵称", input.text.toString())
        input.setText("新昵称")
        activity.findViewById<View>(R.id.mineEditSave).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("新昵称", UserLoginManager.getInstance().getUserBaseInfo()?.nickName)
        assertTrue(backend.server.requests().any { it.contains("/user/base/edit") })
    }

    /** The avatar page has no screen of its own: a failed upload says so and closes it. */
    @Test
    fun aFailedAvatarUploadClosesThePage() {
        val activity = Robolectric.buildActivity(MineSettingAvatarActivity::class.java).setup().get()
        val photo = Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The avatar page starts an activity when it is created. The test hands that intent back
        // as a RESULT_OK result carrying a 4×4 bitmap under "data".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, photo)
        idleUntil { activity.isFinishing }
        // No answer is registered for /user/avatar/info, so this upload request fails and the page
        // finishes.
        assertTrue(backend.server.requests().any { it.contains("/user/avatar/info") })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyNicknameIsRefused() {
        val activity = Robolectric.buildActivity(MineSettingNickNameActivity::class.java).setup().get()
        // Two spaces count as empty, so the name is refused after trimming.
        activity.findViewById<EditText>(R.id.mineEditInput).setText("  ")
        activity.findViewById<View>(R.id.mineEditSave).performClick()
        // Idling runs any posted work first, so the absence of the request is not checked too
        // early.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.server.requests().none { it.contains("/user/base/edit") })
        assertTrue(!activity.isFinishing)
    }
}
