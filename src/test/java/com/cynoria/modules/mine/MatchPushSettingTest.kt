package com.cynoria.modules.mine

import android.os.Looper
import android.widget.LinearLayout
import android.widget.Switch
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.setting.userinfo.MineSettingMatchPushActivity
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

/**
 * Match push settings (from the match settings page): a refused change turns its switch back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatchPushSettingTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        val data = folder.newFolder("data")
        File(data, "api/user/push").mkdirs()
        File(data, "api/user/push/config-info.json").writeText(
            """{"code":0,"msg":"ok","data":[{"push_type":"20","is_open":"1"},{"push_type":"21","is_open":"0"}]}"""
        )
        File(data, "api/user/push/config.json").writeText("""{"code":500,"msg":"设置失败","data":null}""")
        server = StubServer(data.toPath(), File(folder.root, "requests.log").toPath())
        server.start(0)
        DomainState.API_DOMAIN = server.baseUrl() + "/api"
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
    fun aRefusedChangeTurnsTheSwitchBack() {
        val context = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(context, MineSettingMatchPushActivity::class.java).putExtra("sportId", "2")
        val activity = Robolectric.buildActivity(MineSettingMatchPushActivity::class.java, intent).setup().get()
        val list = activity.findViewById<LinearLayout>(R.id.mineMatchPushList)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0) as Switch
        idleUntil { first.isChecked }

        first.performClick()
        idleUntil { server.requests().any { it.startsWith("POST api /user/push/config ") } && first.isChecked }
        assertTrue(server.requests().any { it.startsWith("POST api /user/push/config ") })
        assertTrue(first.isChecked)
    }
}
