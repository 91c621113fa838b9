/*
 * Loads the message centre and waits for both groups. Then it swaps the group answer before
 * tapping read-all, so the reload after the read request returns only one group with nothing
 * unread. This relies on a later backend.answer for a path replacing the earlier one.
 */
package com.cynoria.modules.mine

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.mine.business.message.page.MessageCenterActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The message centre: the groups of /user/message/group show with their unread counts (over 99 as "99+");
 * "read all" marks every group read through /user/message/read and reloads the groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun groupsShowWithUnreadCountsAndReadAllReloadsThem() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // An unread count of 150 must show as "99+", while 3 shows as is.
        backend.answer("api/user/message/group", """[{"type_id":"1","type_name":"系统通知","message_title":"欢迎来到云帆","unread_num":150},
            {"type_id":"2","type_name":"互动消息","message_title":"有人赞了你","unread_num":3}]""")
        backend.answer("api/user/message/read", "null")
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val root = activity.window.decorView
        idleUntil { texts(root).contains("互动消息") }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("系统通知", "欢迎来到云帆", "99+", "互动消息", "有人赞了你", "3")))

        // This is registered before the tap so that the reload triggered by read-all gets the new
        // list.
        backend.answer("api/user/message/group", """[{"type_id":"1","type_name":"系统通知","message_title":"欢迎来到云帆","unread_num":0}]""")
        root.findViewById<View>(R.id.oneKeyReadButton).performClick()
        idleUntil { !texts(root).contains("互动消息") }
        assertTrue(texts(root).toString(), !texts(root).contains("99+"))
        // Without type_id, the read request covers all groups rather than one.
        assertTrue(backend.server.requests().any { it.contains("/user/message/read") && !it.contains("type_id") })
    }
}
