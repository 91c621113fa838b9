/*
 * Robolectric tests for the live fragment, which mostly bypass the network: match events and
 * statistics are parsed with Gson and passed in through cacheLiveData. Only the commentary room
 * list comes from the stub backend. The second test imitates polling by calling onLiveDataUpdated
 * directly between taps on the events switch, checking that the switch state outlives each
 * refresh.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.modules.match.business.soccer.detail.page.SoccerDetailPageLiveFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The soccer detail's live tab shows the match events it is given and the match's commentary rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerLiveTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size, for the screen check
    fun showsEventsAndCommentaryRooms() {
        // One commentary room, whose host nickname is the text the test waits for.
        backend.answer("api/group/list/by-match", """[{"gm_info":{"nick_name":"老王解说"},"group_info":{"group_id":"g1"}}]""")
        val goal = Gson().fromJson("""{"type_id":"9","belong_team":"1","player_name":"拉什福德","time":"1500","home_score":"1","away_score":"0"}""",
            EventSpecialModel::class.java)
        val fragment = SoccerDetailPageLiveFragment().apply {
            bindMatchInfo(CommonTabModel(), "701", "1", null)
            // Three statistic rows, the goal event list and a null third argument are cached
            // before the fragment is shown.
            cacheLiveData(Gson().fromJson("""{"ext_static_list":[{"type_cn_name":"控球率","team1":"55","team2":"45"},
                {"type_cn_name":"射门","team1":"12","team2":"8"},{"type_cn_name":"角球","team1":"6","team2":"3"}]}""",
                MatchSoccerDetailLiveResp::class.java), listOf(goal), null)
        }
        // No wait condition here; the loop below waits for the room list instead.
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        // Texts are reread on each pass, so the asserts use the list that held the room name.
        idleUntil {
            texts = texts(activity.window.decorView)
            texts.contains("老王解说")
        }
        // The room request must carry the match id given to bindMatchInfo.
        assertTrue(backend.server.requests().any { it.contains("/group/list/by-match") && it.contains("701") })
        assertTrue(texts.toString(), texts.contains("拉什福德"))
        assertTrue(texts.toString(), texts.contains("老王解说"))
        // the statistics rows stack at the phone screen: 射门 and 角球 show under 控球率
        val shown = screenTexts(activity.window.decorView)
        // "12" is 射门's home value and "3" is 角球's away value.
        assertTrue(shown.toString(), shown.containsAll(listOf("控球率", "射门", "角球", "12", "3")))
    }

    @Test
    fun eventsSwitchHidesAndShowsTheEventRowsThroughPolls() {
        val players = listOf("拉什福德", "恩佐", "帕尔默")
        val events = players.map {
            Gson().fromJson("""{"type_id":"9","belong_team":"1","player_name":"$it","time":"1500"}""", EventSpecialModel::class.java)
        }
        val fragment = SoccerDetailPageLiveFragment().apply {
            bindMatchInfo(CommonTabModel(), "701", "1", null)
            // Events only, with no live statistics.
            cacheLiveData(null, events, null)
        }
        val root = showPage(fragment) { it.contains("帕尔默") }.window.decorView
        // the tab opens with the events shown; a tap on the switch's word hides them, its row stays
        assertTrue(texts(root).toString(), texts(root).containsAll(players + "显示事件"))
        tap(root, "显示事件")
        // Every player name is gone while the switch's label stays.
        texts(root).let { assertTrue(it.toString(), it.contains("显示事件") && it.none { text -> text in players }) }
        // a polled refresh keeps them hidden, and after the second tap shown
        fragment.onLiveDataUpdated(null, events, null)
        // A refresh after hiding must not bring the rows back.
        assertFalse(texts(root).toString(), texts(root).contains("拉什福德"))
        tap(root, "显示事件")
        assertTrue(texts(root).toString(), texts(root).containsAll(players))
        // After the second tap the refresh keeps them shown.
        fragment.onLiveDataUpdated(null, events, null)
        assertTrue(texts(root).toString(), texts(root).containsAll(players))
    }
}
