package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerNativeDataFragment
import com.cynoria.stubserver.StubServer
import com.cynoria.stubserver.idleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 4 of the soccer detail: the data tab shows head-to-head and future matches from the schedule data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerDataTabTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: StubServer? = null

    @After
    fun stop() { server?.close() }

    private fun open(files: Map<String, String>, until: (List<String>) -> Boolean): List<String> {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = DetailTestSupport.server(folder.root, files)
        val fragment = SoccerNativeDataFragment().apply { bindMatchData(CommonTabModel(), "601", "1", null) }
        val activity = DetailTestSupport.show(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = DetailTestSupport.texts(activity.window.decorView)
            until(texts)
        }
        return texts
    }

    @Test
    fun showsHeadToHeadAndScheduleRows() {
        // a match: id^time^sport^state^child^homeId^home^awayId^away^scores(6)^tournamentId^tournament^reverse^asPan^asResult^tlPan^tlResult
        val past = "m1^1600000000^1^3^0^h^曼联^a^切尔西^1^1^2^0^0^1^t^英超^0^0.5^1^2.5^1"
        val future = "m2^4100000000^1^1^0^h^曼联^x^利物浦^0^0^0^0^0^0^t^英超^0^^^^"
        val texts = open(mapOf(
            "api/new-match/match/base/info" to """{"code":0,"msg":"ok","data":{"match_id":"601","sport_id":"1","match_time":1700000000,
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}}""",
            "vapi/new-match/football/detail/schedule-results" to
            """{"code":0,"msg":"ok","data":{"history_battle":"$past","home_future_match":"$future"}}""")) { t ->
            t.contains("赛程安排")
        }
        assertTrue(server!!.requests().any { it.contains("/new-match/football/detail/schedule-results") && it.contains("601") })
        assertTrue(texts.toString(), texts.contains("对赛往绩"))
        assertTrue(texts.toString(), texts.any { it.contains("利物浦") })
    }

    @Test
    fun noDataShowsTheEmptyMessage() {
        val texts = open(emptyMap()) { t -> t.any { it.contains("暂无数据") } }
        assertTrue(texts.toString(), texts.any { it.contains("暂无数据") })
    }
}
