package com.cynoria.modules.match.detail

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.BanListPage
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.PlanPage
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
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

/** Job 4 of the shared detail pages: the chat tab shows the room's hint and its history; empty text is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchChatTabTest {
    @get:Rule
    val backend = StubBackend()
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun chat(matchId: String) = MatchChatFragment().apply { setChatParams(CommonTabModel(), matchId, "1", null) }

    @Test
    fun showsHintAndHistoryAndRefusesEmptyText() {
        backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", """[{"message_id":"m1","message_type":"text","content":{"text":"主队加油"},
                   "user_info":{"uid":"u1","nick_name":"球迷甲"}}]""")
        val fragment = chat("701")
        val host = showPage(fragment) { texts -> texts.any { it.contains("主队加油") } }
        val texts = texts(host.window.decorView)
        assertTrue(texts.toString(), texts.contains("文明聊球"))
        assertTrue(texts.toString(), texts.any { it.contains("球迷甲") && it.contains("主队加油") })
        assertTrue(backend.server.requests().any { it.contains("/match/chat-message/history") && it.contains("match_id=701") })

        host.findViewById<EditText>(R.id.chatInput).setText("   ")
        fragment.sendText()
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { it.contains("/match/chat-message/text") })
    }

    @Test
    fun aFailedBaseInfoLoadsNoHistory() {
        backend.answer("api/match/chat-action/base-info", "null", code = 500, msg = "维护中")
        backend.answer("api/match/chat-message/history", "[]")
        showPage(chat("702")) { backend.server.requests().any { it.contains("/match/chat-action/base-info") } }
        idleUntil { false.also { Thread.sleep(50) } || backend.server.requests().size > 5 }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/match/chat-action/base-info") })
        assertTrue(backend.server.requests().toString(), backend.server.requests().none { it.contains("/match/chat-message/history") })
    }

    @Test
    fun theRoomsPlanCountOpensThePlanPage() {
        backend.answer("api/match/chat-action/base-info", """{"article_count":3,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", "[]")
        val host = showPage(chat("703")) { it.contains("方案(3)") }
        val entry = host.findViewById<TextView>(R.id.chatPlanEntry)
        assertEquals("方案(3)", entry.text.toString())
        entry.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PlanPage::class.java.name, started.component?.className)
        assertEquals("703", started.getStringExtra("matchId"))
        assertEquals("3", started.getStringExtra("count"))
    }

    @Test
    fun theBlackListToolOpensTheBanListWhereAUserIsUnshielded() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        UserLoginManager.getInstance().login(UserTokenModel(uid = 9, accessToken = "tok-9", expiresIn = 3600))
        try {
            backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球",
                "bottom_tab":[{"tab":"black_list","tab_name":"黑名单"}]}""")
            backend.answer("api/match/chat-message/history", "[]")
            backend.answer("api/chat/shielding-list", """[{"uid":"u4","nick_name":"喷子乙"}]""")
            backend.answer("api/chat/shielding-cancel", "{}")
            val host = showPage(chat("704")) { it.contains("黑名单") }
            val tools = host.findViewById<RecyclerView>(R.id.chatBottomTabList)
            tools.getChildAt(0).performClick()
            val started = shadowOf(host).nextStartedActivity
            assertEquals(BanListPage::class.java.name, started.component?.className)

            val bans = Robolectric.buildActivity(BanListPage::class.java, started).setup().get()
            idleUntil { texts(bans.window.decorView).contains("喷子乙") }
            assertTrue(texts(bans.window.decorView).toString(), texts(bans.window.decorView).contains("喷子乙"))
            bans.findViewById<View>(R.id.banUserRemove).performClick()
            idleUntil { backend.server.requests().any { it.contains("/chat/shielding-cancel") } }
            val cancel = backend.server.requests().first { it.contains("/chat/shielding-cancel") }
            assertTrue(cancel, cancel.contains("u4"))
            idleUntil { backend.server.requests().count { it.contains("/chat/shielding-list") } == 2 }
            assertEquals(2, backend.server.requests().count { it.contains("/chat/shielding-list") })
        } finally {
            UserLoginManager.getInstance().logout()
        }
    }
}
