/*
 * Exercises the chat fragment of the match detail pages on Robolectric, with the stub backend
 * answering each HTTP path. Where a live message is needed, the test posts to LiveEventBus under a
 * key built from the match id. Each test opens the fragment for its own match id through chat()
 * and waits with showPage or idleUntil until a text or request appears. It then checks the screen,
 * the recorded requests, toasts, dialogs or started activities. Tests that log in do so inside try
 * and log out in finally, because UserLoginManager is reached through a shared instance. The last
 * test starts a local mosquitto broker and is skipped where that binary cannot be executed.
 */
package com.cynoria.modules.match.detail

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.BanListPage
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.PlanPage
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.MatchChatPresenter
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.mqtt.MqttConfig
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.forgetLoginObservers
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/** The shared detail pages' chat tab shows the room's hint and its history; empty text is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchChatTabTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * A getter, so it is read again on each use and gives the application of the test that is
     * running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Only the match id changes between tests; the other arguments are a default tab model, "1"
     * and null.
     */
    private fun chat(matchId: String) = MatchChatFragment().apply { setChatParams(CommonTabModel(), matchId, "1", null) }

    @Test
    fun showsHintAndHistoryAndRefusesEmptyText() {
        // The base info gives group g1, no plan count and no bottom tools, plus the hint text
        // checked below.
        backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", """[{"message_id":"m1","message_type":"text","content":{"text":"主队加油"},
                   "user_info":{"uid":"u1","nick_name":"球迷甲"}}]""")
        val fragment = chat("701")
        val host = showPage(fragment) { texts -> texts.any { it.contains("主队加油") } }
        val texts = texts(host.window.decorView)
        assertTrue(texts.toString(), texts.contains("文明聊球"))
        // The name and the message must sit in the same text view, not just somewhere on the
        // screen.
        assertTrue(texts.toString(), texts.any { it.contains("球迷甲") && it.contains("主队加油") })
        assertTrue(backend.server.requests().any { it.contains("/match/chat-message/history") && it.contains("match_id=701") })

        // Three spaces count as empty: sendText must show the toast and send no text request.
        host.findViewById<EditText>(R.id.chatInput).setText("   ")
        // sendText is called directly instead of through a send button.
        fragment.sendText()
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { it.contains("/match/chat-message/text") })
    }

    @Test
    fun scrollingUpToTheFirstRowShowsTheOlderPageAbove() {
        // a page as the server sends it, newest first
        fun page(from: Int, to: Int) = (to downTo from).joinToString(",", "[", "]") {
            """{"message_id":"m$it","message_type":"text","content":{"text":"消息$it"},"user_info":{"uid":"u1","nick_name":"球迷甲"}}"""
        }
        // page(21, 40) gives 20 rows from 消息40 down to 消息21. The list is expected to open with
        // 消息40 as its bottom visible row.
        backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", page(21, 40))
        val host = showPage(chat("706")) { texts -> texts.any { it.contains("消息40") } }
        val list = host.findViewById<RecyclerView>(R.id.chatMessageList)
        // Lays the window out before any on-screen check, because shown() reads the list through
        // screenTexts.
        layOutAsPhone(host.window.decorView)
        // Only rows whose text holds 消息 count. shown().first() and shown().last() are the top and
        // bottom visible message rows.
        fun shown() = screenTexts(list).filter { it.contains("消息") }
        // Counts history requests for one page number, so asked(2) tells whether the older page
        // was fetched and how often.
        val asked = { page: Int -> backend.server.requests().count { it.contains("/match/chat-message/history") && it.contains("page=$page") } }
        // it opens at the newest row, and a live message comes into view below it
        assertTrue(shown().toString(), shown().last().contains("消息40"))
        // The key ends with 706, the id the fragment was opened with. The JSON has the same row
        // shape as the history answer.
        LiveEventBus.get("meta_match_chat/message/706", GroupChatMessageModel::class.java).post(Gson().fromJson(
            """{"message_id":"m41","message_type":"text","content":{"text":"消息41"},"user_info":{"uid":"u1","nick_name":"球迷甲"}}""",
            GroupChatMessageModel::class.java))
        idleUntil { shown().last().contains("消息41") }
        assertTrue(shown().toString(), shown().last().contains("消息41"))

        // a scroll down the list asks for nothing; back up at the first row, page 2 is asked for and comes above,
        // while the rows on the screen keep their place
        backend.answer("api/match/chat-message/history", page(18, 20))
        // These two drags stay away from the first row, so no older page may be asked for yet.
        drag(list, -300)
        drag(list, 200)
        assertEquals(0, asked(2))
        // A 3000-pixel drag reaches the first row and must send exactly one page=2 request.
        drag(list, 3000)
        // 20 history rows, 1 live row and 3 rows from page 2 make 24.
        idleUntil { list.adapter!!.itemCount == 24 }
        assertEquals(backend.server.requests().toString(), 1, asked(2))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("page=2") && it.contains("match_id=706") })
        // The top visible row is still 消息21, so the three older rows were put above it, out of
        // view.
        assertTrue(shown().toString(), shown().first().contains("消息21"))
        // Any further page now gets an empty list, so the next drag only reveals rows that are
        // already loaded.
        backend.answer("api/match/chat-message/history", "[]")
        drag(list, 3000)
        val top = shown()
        // Scrolled to the top, the rows run oldest first: 消息18, 消息19, 消息20 and then 消息21.
        assertTrue(top.toString(), top[0].contains("消息18") && top[2].contains("消息20") && top[3].contains("消息21"))
    }

    @Test
    fun aLiveMessageShowsOnceAfterThePageIsShownAgain() {
        backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", "[]")
        val fragment = chat("707")
        val host = showPage(fragment) { it.contains("文明聊球") }
        // the pager drops the page's view and builds it again, as for a tab left and come back to
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // Each view build sends one history request, so two requests mean the view was rebuilt.
        idleUntil { backend.server.requests().count { it.contains("/match/chat-message/history") } == 2 }
        // Thirty passes of idling the main looper with 10 ms sleeps let any work left from the
        // rebuild settle before the live message is posted.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        LiveEventBus.get("meta_match_chat/message/707", GroupChatMessageModel::class.java).post(Gson().fromJson(
            """{"message_id":"m1","message_type":"text","content":{"text":"进球了"},"user_info":{"uid":"u1","nick_name":"球迷甲"}}""",
            GroupChatMessageModel::class.java))
        idleUntil { texts(host.window.decorView).any { it.contains("进球了") } }
        // Exactly one row is expected; a second copy would mean the observer of the dropped view
        // still adds messages.
        assertEquals(1, texts(host.window.decorView).count { it.contains("进球了") })
    }

    @Test
    fun aFailedBaseInfoLoadsNoHistory() {
        // A 500 code with msg 维护中 and a null body make the base-info call fail. History still has
        // an answer, so only the fragment can keep it from being asked for.
        backend.answer("api/match/chat-action/base-info", "null", code = 500, msg = "维护中")
        backend.answer("api/match/chat-message/history", "[]")
        // showPage returns once the base-info request has been recorded.
        showPage(chat("702")) { backend.server.requests().any { it.contains("/match/chat-action/base-info") } }
        // The left side is always false after a 50 ms sleep, so each poll waits 50 ms. The
        // condition only holds if more than five requests arrive, which gives the page time to
        // send a history request if it were going to.
        idleUntil { false.also { Thread.sleep(50) } || backend.server.requests().size > 5 }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/match/chat-action/base-info") })
        assertTrue(backend.server.requests().toString(), backend.server.requests().none { it.contains("/match/chat-message/history") })
    }

    @Test
    fun theRoomsPlanCountOpensThePlanPage() {
        backend.answer("api/match/chat-action/base-info", """{"article_count":3,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", "[]")
        // article_count 3 shows as 方案(3), which showPage waits for.
        val host = showPage(chat("703")) { it.contains("方案(3)") }
        val entry = host.findViewById<TextView>(R.id.chatPlanEntry)
        assertEquals("方案(3)", entry.text.toString())
        entry.performClick()
        // nextStartedActivity gives the intent Robolectric recorded for the activity that the
        // click started.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PlanPage::class.java.name, started.component?.className)
        // Both extras are strings: the match id 703 and the count 3 taken from article_count.
        assertEquals("703", started.getStringExtra("matchId"))
        assertEquals("3", started.getStringExtra("count"))
    }

    @Test
    fun theBlackListToolOpensTheBanListWhereAUserIsUnshielded() {
        // Fresco is set up before the ban list page is built below.
        FrescoInitializer.getInstance().init(app, "1.3.2")
        // Logs in as uid 9 with a token; the finally block logs out so later tests start logged
        // out.
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "tok-9", expiresIn = 3600))
        try {
            // The base info lists one tool, black_list named 黑名单, and showPage waits for that
            // name.
            backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球",
                "bottom_tab":[{"tab":"black_list","tab_name":"黑名单"}]}""")
            backend.answer("api/match/chat-message/history", "[]")
            backend.answer("api/chat/shielding-list", """[{"uid":"u4","nick_name":"喷子乙"}]""")
            backend.answer("api/chat/shielding-cancel", "{}")
            val host = showPage(chat("704")) { it.contains("黑名单") }
            val tools = host.findViewById<RecyclerView>(R.id.chatBottomTabList)
            // The black list tool is the first and only child of the tool list.
            tools.getChildAt(0).performClick()
            val started = shadowOf(host).nextStartedActivity
            assertEquals(BanListPage::class.java.name, started.component?.className)

            // The ban list page is built from the intent that the click started, so it gets the
            // same extras.
            val bans = Robolectric.buildActivity(BanListPage::class.java, started).setup().get()
            idleUntil { texts(bans.window.decorView).contains("喷子乙") }
            assertTrue(texts(bans.window.decorView).toString(), texts(bans.window.decorView).contains("喷子乙"))
            assertTrue(texts(bans.window.decorView).contains("移除"))
            // Removing the single row, u4, must send a shielding-cancel request that carries u4.
            bans.findViewById<View>(R.id.banUserRemove).performClick()
            idleUntil { backend.server.requests().any { it.contains("/chat/shielding-cancel") } }
            val cancel = backend.server.requests().first { it.contains("/chat/shielding-cancel") }
            assertTrue(cancel, cancel.contains("u4"))
            // A second shielding-list request shows that the list is loaded again after the
            // cancel.
            idleUntil { backend.server.requests().count { it.contains("/chat/shielding-list") } == 2 }
            assertEquals(2, backend.server.requests().count { it.contains("/chat/shielding-list") })
        } finally {
            UserLoginManager.getInstance().logout()
        }
    }

    @Test
    fun aTappedNameOpensTheUsersCardThatSilencesAndShieldsTheUser() {
        // forgetLoginObservers runs before the login and again in finally, so the test starts and
        // ends with the same observer state.
        forgetLoginObservers()
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "tok-9", expiresIn = 3600))
        try {
            backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
            // The history holds two messages, one from u1 and one from u5. The card is opened for
            // u5.
            backend.answer("api/match/chat-message/history", """[{"message_id":"m1","message_type":"text","content":{"text":"主队加油"},
                   "user_info":{"uid":"u1","nick_name":"球迷甲"}},{"message_id":"m2","message_type":"text","content":{"text":"垃圾裁判"},
                   "user_info":{"uid":"u5","nick_name":"喷子丙"}}]""")
            backend.answer("api/group/detail/shielding-list", "[]")
            backend.answer("api/match/chat-action/info/user-info", """{"uid":"u5","nick_name":"喷子丙","is_show_banned":1}""")
            backend.answer("api/match/chat-action/silence", "{}")
            backend.answer("api/group/detail/shielding-add", "{}")
            val host = showPage(chat("705")) { texts -> texts.any { it.contains("垃圾裁判") } }
            // card() finds the visible row whose text holds 垃圾裁判 and clicks the single clickable
            // span in it, then waits for a dialog to show. The name is a span inside the message
            // text, not a separate view.
            fun card(): AlertDialog {
                val line = host.findViewById<RecyclerView>(R.id.chatMessageList).let { list ->
                    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_message_tv) }
                        .first { it.text.contains("垃圾裁判") }
                }
                (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).single().onClick(line)
                idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                return ShadowAlertDialog.getLatestAlertDialog()
            }
            val first = card()
            // The card lists 屏蔽 first and 禁言 second, so item 1 below is 禁言 and item 0 is 屏蔽.
            assertEquals(listOf("屏蔽", "禁言"), (0 until first.listView.adapter.count).map { first.listView.adapter.getItem(it).toString() })
            // Opening the card must have asked for u5's user info.
            assertTrue(backend.server.requests().any { it.contains("/match/chat-action/info/user-info") && it.contains("u5") })
            shadowOf(first).clickOnItem(1)
            idleUntil { backend.server.requests().any { it.contains("/match/chat-action/silence") } }
            // Choosing 禁言 must send a silence request that carries u5.
            assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/match/chat-action/silence") && it.contains("u5") })

            // Shielding posts the user and reloads the chat, which then leaves out the shielded user's messages.
            backend.answer("api/group/detail/shielding-list", """[{"uid":"u5","nick_name":"喷子丙"}]""")
            // A fresh card is opened for the second choice, and item 0, 屏蔽, is clicked.
            shadowOf(card()).clickOnItem(0)
            idleUntil { texts(host.window.decorView).none { it.contains("垃圾裁判") } }
            assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/group/detail/shielding-add") && it.contains("u5") })
            assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast())
            val shown = texts(host.window.decorView)
            // Only u5's message is gone; u1's message stays.
            assertTrue(shown.toString(), shown.none { it.contains("垃圾裁判") } && shown.any { it.contains("主队加油") })
        } finally {
            forgetLoginObservers()
            UserLoginManager.getInstance().logout()
        }
    }

    @Test
    fun thePresentersSubscriptionReceivesTheBrokersMessages() {
        // A missing or non-executable /usr/sbin/mosquitto makes assumeTrue skip the test rather
        // than fail it.
        val mosquitto = File("/usr/sbin/mosquitto")
        assumeTrue(mosquitto.canExecute())
        // Binding port 0 gets a free port from the system; the socket is closed at once so the
        // broker can listen there.
        val port = ServerSocket(0).use { it.localPort }
        // The broker's output is merged and discarded, so it never fills a pipe that nothing
        // reads.
        val broker = ProcessBuilder(mosquitto.path, "-p", port.toString()).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        try {
            // Polls until a TCP connect to the port succeeds, that is, until the broker is
            // listening.
            idleUntil { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
            // The MqttConfig is parsed from JSON and points the manager at the local broker and
            // its port.
            MqttManager.lazyInstance.connect(Gson().fromJson("""{"type":"Signature","endpoint":"127.0.0.1","port":"$port",
                "password":"pw","access_key":"ak","instance_id":"inst","group_id":"GID_meta"}""", MqttConfig::class.java))
            val received = mutableListOf<GroupChatMessageModel>()
            // observeForever needs no lifecycle owner, so every message posted under this key is
            // collected.
            LiveEventBus.get("meta_match_chat/message/708", GroupChatMessageModel::class.java).observeForever { received.add(it) }
            // The presenter for match 708 subscribes; its messages are expected under the same
            // topic the test publishes to.
            MatchChatPresenter("708").subscribeMessages()
            val json = """{"message_id":"m1","message_type":"text","content":{"text":"绝杀"},"user_info":{"uid":"u1"}}"""
            MqttClient("tcp://127.0.0.1:$port", "server", MemoryPersistence()).run {
                connect()
                // The payload is the Base64 text of the JSON, so the receiving side must decode it
                // before parsing. isRetained keeps the message on the broker, so a subscription
                // made after the publish still receives it.
                publish("meta_match_chat/message/708", MqttMessage(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP).toByteArray()).apply { isRetained = true })
                disconnect()
            }
            idleUntil { received.isNotEmpty() }
            // Exactly one message, with text 绝杀, must arrive.
            assertEquals(listOf("绝杀"), received.map { it.content?.text })
        } finally {
            // The manager disconnects and the broker process is destroyed even when an assertion
            // fails.
            MqttManager.lazyInstance.disconnect()
            broker.destroy()
        }
    }
}
