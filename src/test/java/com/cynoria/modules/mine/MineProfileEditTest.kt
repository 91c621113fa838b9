package com.cynoria.modules.mine

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingNickNameActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Job 4 (edit the profile): the nickname page saves through /user/base/edit and the held user info takes the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MineProfileEditTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        val data = folder.newFolder("data")
        File(data, "api/user/base").mkdirs()
        File(data, "api/user/base/edit.json").writeText("""{"code":0,"msg":"ok","data":null}""")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
        UserLoginManager.getInstance().setUserBaseInfo(UserBaseInfoModel(nickName = "旧昵称"))
    }

    @After
    fun stop() = server.close()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun newNicknameIsSavedAndHeld() {
        val activity = Robolectric.buildActivity(MineSettingNickNameActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.mineEditInput)
        assertEquals("旧昵称", input.text.toString())
        input.setText("新昵称")
        activity.findViewById<View>(R.id.mineEditSave).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("新昵称", UserLoginManager.getInstance().getUserBaseInfo()?.nickName)
        assertTrue(server.requests().any { it.contains("/user/base/edit") })
    }

    @Test
    fun emptyNicknameIsRefused() {
        val activity = Robolectric.buildActivity(MineSettingNickNameActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mineEditInput).setText("  ")
        activity.findViewById<View>(R.id.mineEditSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.requests().isEmpty())
        assertTrue(!activity.isFinishing)
    }
}
