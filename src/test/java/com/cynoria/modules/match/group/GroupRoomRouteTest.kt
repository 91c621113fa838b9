package com.cynoria.modules.match.group

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.modules.match.navigation.MatchNavigator
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A group room opened as the app opens it (MatchNavigator.openGroupDetail, route /match/detail?group_id=) loads its chat history;
 *  its articles entry opens the list of its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupRoomRouteTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size, for the screen check
    fun aRoutedGroupRoomShowsItsHistory() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        // a room on a match (its header over the chat) with all five side buttons: 赛中, 记录, 看群主, 语音 (voice on) and 文章
        backend.answer("api/group/detail/base", """{"group_info":{"group_id":"42","is_active":"1"},"gm_info":{"uid":"9","nick_name":"群主"},""" +
                """"bottom_tab":[{"tab":"service","tab_name":"客服"}],"right_tab":[{"tab":"article_in_match","tab_name":"赛中"}],"voice_state":2,""" +
                """"match_info":{"sport_id":"1","match_id":"601","tournament_name":"英超","home_team_name":"曼联","away_team_name":"切尔西"}}""")
        backend.answer("api/group/live/config", """{"lvb_url":"rtmp://127.0.0.1/none"}""")
        backend.answer("vapi/match/football/detail", """{"match_info":{"match_id":"601","sport_id":"1","status":"2","tournament":{"tournament_name":"英超"},""" +
                """"home_info":{"team_name":"曼联"},"away_info":{"team_name":"切尔西"}}}""")
        backend.answer("api/group/article/list/into-in-match", """{"article_num":1}""")
        backend.answer("api/group/article/list/in-match", """[{"base_info":{"article_id":"g1","notice":["8元宝 购买"],"price":"8"}}]""")
        backend.answer("api/group/detail/tab", """{"tab":"chat","list":[{"tab":"chat","tab_name":"聊天"}]}""")
        backend.answer("api/group/message/history", """[{"message_id":"m1","message_type":"text","created_at":1000,""" +
                """"content":{"text":"欢迎来到群聊"},"user_info":{"uid":"9","nick_name":"群主"}}]""")
        backend.answer("api/group/article/list/into-in-match", """{"article_num":2}""")
        Router.init(RouterInterceptor(app))
        MatchNavigator.openGroupDetail(app, "42")
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(MatchDetailActivity::class.java, intent).setup()
        val activity = page.get()
        // the room's chat list, on the phone-size screen under the room's header and tabs
        idleUntil { activity.findViewById<View>(R.id.groupChatList)?.let { texts(it).contains("欢迎来到群聊") } == true }
        val shown = screenTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("欢迎来到群聊"))
        // its buttons show with their pictures and words; the input bar's icons sit at its end, beside its input
        val onScreen = { id: Int -> Rect().also { assertTrue(activity.findViewById<View>(id).getGlobalVisibleRect(it)) } }
        listOf(R.id.groupChatEnjoyView to "打赏", R.id.groupChatGiftView to "礼物", R.id.groupChatMoreView to "更多",
            R.id.groupRecordIcon to "记录", R.id.groupMasterOnlyBtn to "看群主").forEach { (id, word) ->
            val icon = activity.findViewById<ImageView>(id)
            assertTrue(word, icon.drawable != null && icon.contentDescription == word && onScreen(id).height() > 0)
        }
        assertTrue(onScreen(R.id.groupChatInputView).right <= onScreen(R.id.groupChatEnjoyView).left)
        // the room's articles entry says 文章 with its count
        idleUntil { activity.findViewById<View>(R.id.groupArticleLayout).isShown }
        val entry = screenTexts(activity.window.decorView)
        assertTrue(entry.toString(), entry.containsAll(listOf("文章", "2")) && onScreen(R.id.groupArticleLayout).contains(onScreen(R.id.groupArticleNum)))
        // each side button shows whole in the chat area under the match header, its word with it
        val chat = activity.findViewById<View>(R.id.groupChatList).parent as View
        listOf(R.id.groupMatchPlayingBtn, R.id.groupRecordIcon, R.id.groupMasterOnlyBtn, R.id.groupVideoBtn, R.id.groupArticleLayout).forEach {
            val button = activity.findViewById<View>(it)
            assertTrue("${screenTop(button)}+${button.height} in ${screenTop(chat)}+${chat.height}", button.isShown &&
                    screenTop(button) >= screenTop(chat) && screenTop(button) + button.height <= screenTop(chat) + chat.height)
        }
        assertTrue(backend.server.requests().any { it.contains("/group/message/history") && it.contains("42") })
        // the room's articles entry (its count) opens the list of its articles over the room
        idleUntil { activity.findViewById<View>(R.id.groupArticleLayout).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.groupArticleLayout).performClick()
        val articles = shadowOf(app).latestPopupWindow
        assertTrue(articles.isShowing && texts(articles.contentView).contains("8元宝 购买"))
        page.pause().stop().destroy() // the room polls its group every 10 s until destroyed
    }
}
