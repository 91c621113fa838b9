/*
 * Answers the three hot-page endpoints of the data tab and shows DataHotFragment until the streak
 * team's name appears. It then checks that the league names, the streak filter, the team, its
 * match count and its next opponent are all on screen, and that the streak endpoint was requested.
 */
package com.cynoria.modules.data

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.data.business.pages.DataHotFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data tab's hot page loads on its own and shows the hot leagues and the streak rankings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataHotPageTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun showsHotLeaguesAndStreaks() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // The banner endpoint gets an empty array so the page still receives a valid body for it.
        backend.answer("api/new-match/tournament-data/hot-header-banner", "[]")
        backend.answer("api/new-match/tournament-data/hot-tournament-list", """[{"tournament_id":"17","tournament_name":"英超"},{"tournament_id":"8","tournament_name":"西甲"}]""")
        backend.answer("api/new-match/tournament-data/hot-streak-home", """{"streak_list":[{"type":"win",
            "filter":[{"name":"近3天","active":1}],"list":[{"team_name":"曼城","matches":6,"next":{"team_name":"利物浦","tournament_name":"英超"}}]}]}""")
        // The wait predicate looks for the streak team's name, which only the last of the three
        // answers supplies.
        val shown = texts(showPage(DataHotFragment()) { it.contains("曼城") }.window.decorView)
        // The count 6 must be the whole text of some view, since containsAll compares complete
        // strings.
        assertTrue(shown.toString(), shown.containsAll(listOf("英超", "西甲", "近3天", "曼城", "6", "利物浦")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("hot-streak-home") })
    }
}
