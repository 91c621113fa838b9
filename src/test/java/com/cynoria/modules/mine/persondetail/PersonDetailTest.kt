package com.cynoria.modules.mine.persondetail

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.persondetail.PersonDetailActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 9 job 3: /user/home's page shows the user of /user/home/detail; its follow button follows and counts the fan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonDetailTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/user/home/detail", """{"uid":"501","nick_name":"球星阿宝","user_desc":"前国脚","follower_num":10,"follow_state":0}""")
        backend.answer("api/user/home/tab", """{"tab":"video","list":[{"tab":"video","tab_name":"视频"}]}""")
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
        assertTrue(backend.server.requests().any { it.contains("/user/home/detail") && it.contains("uid=501") })

        backend.answer("api/user/follow/add", """null""")
        root.findViewById<View>(R.id.personDetailFollowBtn).performClick()
        idleUntil { text(root, R.id.personDetailFollowBtn) == "已关注" }
        assertEquals("已关注", text(root, R.id.personDetailFollowBtn))
        assertEquals("11", text(root, R.id.tvPersonCountFans))
        assertTrue(backend.server.requests().any { it.contains("/user/follow/add") && it.contains("501") })
    }
}
