package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerNativeDataFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4 of the soccer detail: the data tab shows head-to-head and future matches from the schedule data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerDataTabTest {
    @get:Rule
    val backend = StubBackend()

    private fun open(until: (List<String>) -> Boolean): List<String> {
        val fragment = SoccerNativeDataFragment().apply { bindMatchData(CommonTabModel(), "601", "1", null) }
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            until(texts)
        }
        return texts
    }

    @Test
    fun showsHeadToHeadAndScheduleRows() {
        // a match: id^time^sport^state^child^homeId^home^awayId^away^scores(6)^tournamentId^tournament^reverse^asPan^asResult^tlPan^tlResult
        val past = "m1^1600000000^1^3^0^h^曼联^a^切尔西^1^1^2^0^0^1^t^英超^0^0.5^1^2.5^1"
        val future = "m2^4100000000^1^1^0^h^曼联^x^利物浦^0^0^0^0^0^0^t^英超^0^^^^"
        backend.answer("api/new-match/match/base/info", """{"match_id":"601","sport_id":"1","match_time":1700000000,
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}""")
        backend.answer("vapi/new-match/football/detail/schedule-results", """{"history_battle":"$past","home_future_match":"$future"}""")
        val texts = open { t ->
            t.contains("赛程安排")
        }
        assertTrue(backend.server.requests().any { it.contains("/new-match/football/detail/schedule-results") && it.contains("601") })
        assertTrue(texts.toString(), texts.contains("对赛往绩"))
        assertTrue(texts.toString(), texts.any { it.contains("利物浦") })
    }

    @Test
    fun noDataShowsTheEmptyMessage() {
        val texts = open { t -> t.any { it.contains("暂无数据") } }
        assertTrue(texts.toString(), texts.any { it.contains("暂无数据") })
    }
}
