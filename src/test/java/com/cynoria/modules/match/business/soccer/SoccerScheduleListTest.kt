/*
 * Sends a schedule request for one day through NetworkClient to a StubBackend, parses the answer
 * into soccer match models, and binds one of them to a list row. The request log must hold exactly
 * one call, to the schedule path with the same date. Binding the second match shows that the row
 * takes its home and away names from the parsed model.
 */
package com.cynoria.modules.match.business.soccer

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerListItemVh
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.SoccerScheduleListRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.stubserver.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The matches scheduled on a day come from the server and show in the soccer list rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerScheduleListTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Unlike the page tests' record, this one uses status "1" and sets fields 4 to 6 explicitly;
     * every other field defaults to "0".
     */
    private fun record(matchId: String, home: String, away: String): String {
        val f = MutableList(67) { "0" }
        f[0] = matchId; f[1] = "36"; f[2] = "1700000000"; f[4] = "0"; f[5] = "0"; f[6] = "0"; f[7] = "1"; f[8] = "0"
        f[11] = home; f[14] = away
        f[31] = "0"; f[32] = "0"; f[58] = "0"
        return f.joinToString("^")
    }

    @Test
    fun scheduledMatchesFromTheServerShowInTheListRows() {
        val info = "36^英超^EPL^1^1^英超^#ff0000^0^^3!!"
        val matches = record("m1", "阿森纳", "切尔西") + "!!" + record("m2", "利物浦", "埃弗顿") + "!!"
        backend.answer("api/new-match/football/schedule", """{"tournament_info":"$info","match_info":"$matches"}""")
        // execute is called here and its result read through get(), so the list is parsed by the
        // time the assertions run.
        val result = NetworkClient.getInstance().execute(SoccerScheduleListRequest("2026-12-14", "football"), MatchSoccerListResponse::class.java)
        val list = result.get().matchList
        assertEquals(listOf("m1", "m2"), list.map { it.matchId })
        // single() also asserts that the call made exactly one request.
        val request = backend.server.requests().single()
        assertTrue(request, request.contains("api /new-match/football/schedule") && request.contains("date=2026-12-14"))

        val context = RuntimeEnvironment.getApplication()
        val row = MatchSoccerListItemVh(context, FrameLayout(context))
        // Binding list[1], the second record, shows that the row reads its own match rather than
        // the first one.
        row.onBind(MatchSoccerItemPresenter(list[1], null), 0)
        assertEquals("利物浦", row.itemView.findViewById<TextView>(R.id.matchHostName).text.toString())
        assertEquals("埃弗顿", row.itemView.findViewById<TextView>(R.id.matchAwayName).text.toString())
    }
}
