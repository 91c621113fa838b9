package com.cynoria.modules.mine.persondetail

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.global.DomainState
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.persondetail.PersonDetailActivity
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

/** Issue 9 job 3: /user/home's page shows the user of /user/home/detail; its follow button follows and counts the fan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonDetailTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var data: File

    @Before
    fun start() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        data = folder.newFolder("data")
        File(data, "api/user/home").mkdirs()
        File(data, "api/user/home/detail.json").writeText(
            """{"code":0,"msg":"ok","data":{"uid":"501","nick_name":"球星阿宝","user_desc":"前国脚","follower_num":10,"follow_state":0}}"""
        )
        File(data, "api/user/home/tab.json").writeText(
            """{"code":0,"msg":"ok","data":{"tab":"video","list":[{"tab":"video","tab_name":"视频"}]}}"""
        )
        server = StubServer(data.toPath(), null)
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

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndFollowingCountsTheFan() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity::class.java).putExtra("uid", "501")
        val activity = Robolectric.buildActivity(PersonDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { text(root, R.id.tvPersonName) == "球星阿宝" }
        assertEquals("前国脚", text(root, R.id.tvPersonDesc))
        assertEquals("10", text(root, R.id.tvPersonCountFans))
        assertEquals("+ 关注", text(root, R.id.personDetailFollowBtn))
        assertTrue(server.requests().any { it.contains("/user/home/detail") && it.contains("uid=501") })

        File(data, "api/user/follow").mkdirs()
        File(data, "api/user/follow/add.json").writeText("""{"code":0,"msg":"ok","data":null}""")
        root.findViewById<View>(R.id.personDetailFollowBtn).performClick()
        idleUntil { text(root, R.id.personDetailFollowBtn) == "已关注" }
        assertEquals("已关注", text(root, R.id.personDetailFollowBtn))
        assertEquals("11", text(root, R.id.tvPersonCountFans))
        assertTrue(server.requests().any { it.contains("/user/follow/add") && it.contains("501") })
    }
}
