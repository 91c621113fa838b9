/*
 * Starts a real MQTT broker on a free local port and connects the app's MqttManager to it. It then
 * drives GroupChatFragment in a TestHost against stubbed history and send endpoints. The first
 * test sends through ChatInputActivity, then plays the server with its own MQTT client, publishing
 * the message to the room's topic and waiting for the list to show it. The second test pages the
 * history by dragging: reaching the first row asks for the next page, which is placed above, and
 * an empty page ends the requests. setUp waits for the broker's port before connecting.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.input.ChatInputActivity
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.page.GroupChatFragment
import com.cynoria.modules.platform.mqtt.MqttConfig
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * A group room (GroupChatFragment) shows its history; a text typed in the chat input goes to
 * /group/message/text, and the room shows it when the broker delivers it on the room's MQTT topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupChatTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * Set in setUp and stopped in tearDown, so each test gets its own broker process and port.
     */
    private var broker: Process? = null
    private var port = 0

    @Before
    fun setUp() {
        val mosquitto = File("/usr/sbin/mosquitto")
        // When no executable exists at that path, assumeTrue marks the test skipped instead of
        // failed.
        assumeTrue(mosquitto.canExecute())
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // Binding a ServerSocket to port 0 lets the system pick a free port. The socket is closed
        // at once and the port number is given to the broker.
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder(mosquitto.path, "-p", port.toString())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        backend.answer("api/group/message/history", """[{"message_id":"m1","message_type":"text","created_at":1000,""" +
                """"content":{"text":"欢迎来到群聊"},"user_info":{"uid":"9","nick_name":"群主"}}]""")
        backend.answer("api/group/message/text", """null""")
        // The broker may not be listening yet when start returns. awaitPort blocks until a TCP
        // connect succeeds, so connect below does not fail early.
        awaitPort(port)
        // The config is parsed from JSON as the app would receive it. endpoint and port aim the
        // client at the local broker.
        val config = Gson().fromJson(
            """{"type":"Signature","endpoint":"127.0.0.1","port":"$port","password":"pw","access_key":"ak","instance_id":"inst","group_id":"GID_meta"}""",
            MqttConfig::class.java
        )
        MqttManager.getLazyInstance().connect(config)
    }

    @After
    fun tearDown() {
        // Disconnects the client first, then destroys the broker and waits up to 5 s for the
        // process to exit.
        MqttManager.getLazyInstance().disconnect()
        broker?.destroy()
        broker?.waitFor(5, TimeUnit.SECONDS)
    }

    @Test
    fun aSentTextGoesToTheServerAndShowsWhenTheBrokerDeliversIt() {
        val host = Robolectric.buildActivity(TestHost::class.java).setup().get()
        val room = GroupChatFragment().apply {
            // The group model is applied before the fragment is added, so the room knows group 42
            // when it loads its history.
            applyGroupModel(Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1"}}""", GroupModel::class.java))
        }
        // commitNow attaches the fragment synchronously, so its list can be looked up on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(host.frame.id, room).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.groupChatList)
        idleUntil { texts(list).contains("欢迎来到群聊") }
        assertTrue(texts(list).contains("欢迎来到群聊"))

        // the chat input: an empty text is refused, a text is posted to the room
        val input = Robolectric.buildActivity(
            ChatInputActivity::class.java,
            android.content.Intent(host, ChatInputActivity::class.java).putExtra("id", "42").putExtra("group", true)
        ).setup().get()
        // Sending with an empty edit must not reach the backend. Idling the main looper lets any
        // work the click posted run before the request check.
        input.findViewById<View>(R.id.commentInputSend).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(backend.server.requests().any { it.contains("/group/message/text") })
        input.findViewById<EditText>(R.id.commentInputEdit).setText("主队加油")
        input.findViewById<View>(R.id.commentInputSend).performClick()
        // The input activity finishing after the text send is the signal that the post has gone
        // out.
        idleUntil { input.isFinishing }
        assertTrue(backend.server.requests().any { it.contains("POST api /group/message/text") && it.contains("主队加油") && it.contains("42") })

        // the server hands the message to the room's topic (retained, so the broker also hands it to a room that
        // subscribes a moment later); the room shows it
        val json = """{"message_id":"m2","message_type":"text","created_at":2000,"content":{"text":"主队加油"},"user_info":{"uid":"7","nick_name":"球迷"}}"""
        // A second client, with its own client id, plays the server. MemoryPersistence keeps its
        // state off disk.
        MqttClient("tcp://127.0.0.1:$port", "server", MemoryPersistence()).run {
            connect()
            // The payload is the message JSON Base64-encoded with NO_WRAP, so it has no line
            // breaks, published to the topic of group 42.
            publish("meta_group/message/42", MqttMessage(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP).toByteArray()).apply { isRetained = true })
            disconnect()
        }
        idleUntil { texts(list).contains("主队加油") }
        assertTrue(texts(list).contains("主队加油"))
    }

    @Test
    fun scrollingUpToTheFirstRowShowsTheOlderPageAboveUntilAPageIsEmpty() {
        // a page as the server sends it, newest first
        fun page(from: Int, to: Int) = (to downTo from).joinToString(",", "[", "]") {
            """{"message_id":"m$it","message_type":"text","created_at":${1000 + it},"content":{"text":"消息$it"},"user_info":{"uid":"9","nick_name":"群主"}}"""
        }
        // Page 1 holds messages 21 to 40, newest first, so twenty rows appear and 消息21 is the
        // oldest.
        backend.answer("api/group/message/history", page(21, 40))
        val host = Robolectric.buildActivity(TestHost::class.java).setup().get()
        val room = GroupChatFragment().apply {
            applyGroupModel(Gson().fromJson("""{"group_info":{"group_id":"42","is_active":"1"}}""", GroupModel::class.java))
        }
        host.supportFragmentManager.beginTransaction().add(host.frame.id, room).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.groupChatList)
        idleUntil { list.adapter!!.itemCount > 0 }
        layOutAsPhone(host.window.decorView)
        // Counts recorded history requests that carry the given page number.
        val asked = { page: Int -> backend.server.requests().count { it.contains("/group/message/history") && it.contains("page=$page") } }

        // the user reads on toward the end, then scrolls back up to the first row: page 2 is asked for and its older
        // messages come above page 1's
        backend.answer("api/group/message/history", page(18, 20))
        // The drag toward the newest rows must not ask for page 2. Only the return to the first
        // row on the next drag may.
        drag(list, -3000)
        assertEquals(0, asked(2))
        drag(list, 3000)
        // Waits for the request and for rows beyond page 1's twenty. Page 2 adds three, making 23.
        idleUntil { asked(2) == 1 && list.adapter!!.itemCount > 20 }
        assertEquals(backend.server.requests().toString(), 1, asked(2))
        // From here every history request gets an empty page.
        backend.answer("api/group/message/history", "[]")
        drag(list, 3000)
        val shown = screenTexts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("消息18", "消息20", "消息21")))
        // Oldest is above newest: 消息18 and 消息20 from page 2 come before 消息21, page 1's oldest.
        assertTrue(shown.toString(), shown.indexOf("消息18") < shown.indexOf("消息20") && shown.indexOf("消息20") < shown.indexOf("消息21"))

        // at the first row again page 3 is asked for; it is empty, and further scrolls up ask for no more
        fun settle(ms: Long) = (System.currentTimeMillis() + ms).let { end -> idleUntil { System.currentTimeMillis() > end } }
        // The last drag already left the list at the first row, so page 3 is requested without
        // another drag.
        idleUntil { asked(3) == 1 }
        // settle keeps idling until the wall clock passes the given milliseconds, giving late
        // requests time to be recorded.
        settle(500)
        drag(list, -3000)
        drag(list, 3000)
        settle(1000)
        // After the empty page 3, no request repeats it or moves on to page 4, and the list keeps
        // its 23 rows (20 + 3).
        assertEquals(backend.server.requests().toString(), 1, asked(3))
        assertEquals(backend.server.requests().toString(), 0, asked(4))
        assertEquals(23, list.adapter!!.itemCount)
    }

    private fun awaitPort(port: Int) {
        // Retries a plain TCP connect every 50 ms. Past the 10-second deadline, the last connect
        // error is rethrown.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            try {
                Socket("127.0.0.1", port).close()
                return
            } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(50)
            }
        }
    }
}
