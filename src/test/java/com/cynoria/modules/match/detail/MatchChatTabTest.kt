package com.cynoria.modules.match.detail

import android.app.Application
import android.widget.EditText
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 4 of the shared detail pages: the chat tab shows the room's hint and its history; empty text is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchChatTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun showsHintAndHistoryAndRefusesEmptyText() {
        backend.answer("api/match/chat-action/base-info", """{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}""")
        backend.answer("api/match/chat-message/history", """[{"message_id":"m1","message_type":"text","content":{"text":"主队加油"},
                   "user_info":{"uid":"u1","nick_name":"球迷甲"}}]""")
        val fragment = MatchChatFragment().apply { setChatParams(CommonTabModel(), "701", "1", null) }
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            texts.any { it.contains("主队加油") }
        }
        assertTrue(texts.toString(), texts.contains("文明聊球"))
        assertTrue(texts.toString(), texts.any { it.contains("球迷甲") && it.contains("主队加油") })
        assertTrue(backend.server.requests().any { it.contains("/match/chat-message/history") && it.contains("match_id=701") })

        activity.findViewById<EditText>(R.id.chatInput).setText("   ")
        fragment.sendText()
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { it.contains("/match/chat-message/text") })
    }

    @Test
    fun aFailedBaseInfoLoadsNoHistory() {
        backend.answer("api/match/chat-action/base-info", "null", code = 500, msg = "维护中")
        backend.answer("api/match/chat-message/history", "[]")
        val fragment = MatchChatFragment().apply { setChatParams(CommonTabModel(), "702", "1", null) }
        showPage(fragment)
        idleUntil { backend.server.requests().any { it.contains("/match/chat-action/base-info") } }
        idleUntil { false.also { Thread.sleep(50) } || backend.server.requests().size > 5 }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/match/chat-action/base-info") })
        assertTrue(backend.server.requests().toString(), backend.server.requests().none { it.contains("/match/chat-message/history") })
    }
}
