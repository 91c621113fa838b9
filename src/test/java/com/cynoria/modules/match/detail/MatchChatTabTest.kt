package com.cynoria.modules.match.detail

import android.app.Application
import android.widget.EditText
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.stubserver.StubServer
import com.cynoria.stubserver.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 4 of the shared detail pages: the chat tab shows the room's hint and its history; empty text is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchChatTabTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: StubServer? = null

    @After
    fun stop() { server?.close() }

    @Test
    fun showsHintAndHistoryAndRefusesEmptyText() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = DetailTestSupport.server(folder.root, mapOf(
            "api/match/chat-action/base-info" to
                """{"code":0,"msg":"ok","data":{"article_count":0,"group_id":"g1","hint_msg":"文明聊球","bottom_tab":[]}}""",
            "api/match/chat-message/history" to
                """{"code":0,"msg":"ok","data":[{"message_id":"m1","message_type":"text","content":{"text":"主队加油"},
                   "user_info":{"uid":"u1","nick_name":"球迷甲"}}]}"""
        ))
        val fragment = MatchChatFragment().apply { setChatParams(CommonTabModel(), "701", "1", null) }
        val activity = DetailTestSupport.show(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = DetailTestSupport.texts(activity.window.decorView)
            texts.any { it.contains("主队加油") }
        }
        assertTrue(texts.toString(), texts.contains("文明聊球"))
        assertTrue(texts.toString(), texts.any { it.contains("球迷甲") && it.contains("主队加油") })
        assertTrue(server!!.requests().any { it.contains("/match/chat-message/history") && it.contains("match_id=701") })

        activity.findViewById<EditText>(R.id.chatInput).setText("   ")
        fragment.sendText()
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast())
        assertTrue(server!!.requests().none { it.contains("/match/chat-message/text") })
    }

    @Test
    fun aFailedBaseInfoLoadsNoHistory() {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = DetailTestSupport.server(folder.root, mapOf(
            "api/match/chat-action/base-info" to """{"code":500,"msg":"维护中","data":null}""",
            "api/match/chat-message/history" to """{"code":0,"msg":"ok","data":[]}"""
        ))
        val fragment = MatchChatFragment().apply { setChatParams(CommonTabModel(), "702", "1", null) }
        DetailTestSupport.show(fragment)
        idleUntil { server!!.requests().any { it.contains("/match/chat-action/base-info") } }
        idleUntil { false.also { Thread.sleep(50) } || server!!.requests().size > 5 }
        assertTrue(server!!.requests().toString(), server!!.requests().any { it.contains("/match/chat-action/base-info") })
        assertTrue(server!!.requests().toString(), server!!.requests().none { it.contains("/match/chat-message/history") })
    }
}
