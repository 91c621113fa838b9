/*
 * Shows FindGroupFragment against answered group-list and hot-match endpoints. The first test
 * checks that a group card shows its master's name, the follower count with its 粉丝： prefix, and
 * the match's league and teams, and that page 1 was requested. The second answers a single group,
 * drags the list up twice and waits 1.5 s of clock time to confirm that no page 2 request follows.
 * The third lays out two hot matches and checks that they are whole, level and side by side within
 * the screen width. It then checks that touching the second card starts an activity whose intent
 * holds that card's match id.
 */
package com.cynoria.modules.find

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.find.tabgroup.FindGroupFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.cynoria.stubserver.touch
import com.sankuai.waimai.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The find tab's groups page lists the groups of /group/list/home with their master and match; a short first page is the last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindGroupPageTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun listsTheGroupsWithTheirMasterAndMatch() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/group/list/home", """[{"gm_info":{"nick_name":"群主老张","follower_num":"1200"},
            "match_info":{"match_id":"m3","tournament_name":"德甲","home_team_name":"拜仁","away_team_name":"多特"}}]""")
        backend.answer("api/group/list/hot-match", "[]")
        val shown = texts(showPage(FindGroupFragment()) { it.contains("群主老张") }.window.decorView)
        // The follower count appears as 粉丝：1200 in a single text, not as the bare number.
        assertTrue(shown.toString(), shown.containsAll(listOf("群主老张", "粉丝：1200", "德甲", "拜仁", "多特")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/group/list/home") && it.contains("page=1") })
    }

    @Test
    fun aFirstPageOfFewerThanTwentyGroupsIsTheLast() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // One group, fewer than the twenty in the test's name, so the first page is also the last.
        backend.answer("api/group/list/home", """[{"gm_info":{"nick_name":"群主老张","follower_num":"1200"}}]""")
        backend.answer("api/group/list/hot-match", "[]")
        val host = showPage(FindGroupFragment()) { it.contains("群主老张") }
        // Gives the views phone-sized bounds, so the list has a real height to drag by.
        layOutAsPhone(host.window.decorView)
        val list = host.findViewById<RecyclerView>(R.id.newRecRecycle)
        // pulling up at the list's end loads no second page
        repeat(2) { drag(list, -list.height * 4 / 5) }
        // Uses wall-clock time: idleUntil keeps polling until 1.5 s have passed, which gives any
        // load-more request time to go out.
        val end = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > end }
        // Any request containing page=2 fails the check, whichever endpoint it went to.
        assertFalse(backend.server.requests().toString(), backend.server.requests().any { it.contains("page=2") })
    }

    @Test
    fun twoHotMatchesShowSideBySideAndATapOpensItsMatch() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/group/list/home", "[]")
        // Each pair gives a match id and a home team; the id also ends the jump_url that the tap
        // must carry.
        backend.answer("api/group/list/hot-match", listOf("601" to "曼联", "801" to "湖人").joinToString(",", "[", "]") { (id, team) ->
            """{"match_id":"$id","status":"1","home_team_name":"$team","away_team_name":"对手","jump_url":"https://x/match/detail?sport_id=1&match_id=$id"}""" })
        val host = showPage(FindGroupFragment()) { it.contains("湖人") }
        // Laid out as a phone before any of the size and position checks below.
        layOutAsPhone(host.window.decorView)
        // each card's frame (vHotMatchItemLayout) holds its teams; the two lie level, apart and whole on the screen
        val list = host.findViewById<RecyclerView>(R.id.group_hot_recycle)
        // Both cards must be laid out as children at the same time.
        assertEquals("cards laid out on the screen", 2, list.childCount)
        val cards = (0..1).map { list.getChildAt(it).findViewById<View>(R.id.vHotMatchItemLayout) }
        assertEquals(listOf("曼联", "湖人"), cards.map { it.findViewById<TextView>(R.id.hotHomeTeamName).text.toString() })
        // Each card's visible rect must span the card's full width, so neither card is cut off.
        val (a, b) = cards.map { card -> Rect().also { assertTrue(card.getGlobalVisibleRect(it) && it.width() == card.width) } }
        // Both cards share a top edge, the first ends before the second begins, and the second
        // ends inside the screen width.
        assertTrue("$a $b", a.top == b.top && a.right <= b.left && b.right <= host.resources.displayMetrics.widthPixels)
        // Router is set up just before the touch that opens a match.
        Router.init(RouterInterceptor(RuntimeEnvironment.getApplication()))
        // The card gets a touch rather than performClick.
        touch(cards[1])
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // 801 is the second match's id, so the started intent belongs to the card that was
        // touched.
        assertTrue(open.toUri(0), open.toUri(0).contains("801"))
    }
}
