package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerCornerFragment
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

/** Job 5 of the soccer detail: the corner tab loads the match's corner data and lists the head-to-head and each team's matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerCornerTabTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: StubServer? = null

    @After
    fun stop() { server?.close() }

    private fun open(json: String): List<String> {
        ApplicationUtil.init(RuntimeEnvironment.getApplication())
        server = DetailTestSupport.server(folder.root, mapOf("vapi/new-match/football/detail/conner-goal" to json))
        val fragment = SoccerCornerFragment().apply { setTabInfo(CommonTabModel(), "501", "1", null) }
        val activity = DetailTestSupport.show(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = DetailTestSupport.texts(activity.window.decorView)
            server!!.requests().any { it.contains("conner-goal") } && texts.any { it.contains("暂无") || it.contains("交锋") || it.contains("角球") }
        }
        return texts
    }

    @Test
    fun listsHeadToHeadAndTeamCorners() {
        val texts = open(
            """{"code":0,"msg":"ok","data":{
              "fight_info":[{"match_id":"9","match_time":"1700000000","home_conner_goal":6,"away_conner_goal":5,
                 "home_team_id":"h","away_team_id":"a","tournament_name":"英超","home_team_name":"曼联","away_team_name":"切尔西"}],
              "home_ranking":[{"match_id":"8","home_conner_goal":7,"away_conner_goal":3,"home_team_id":"h","away_team_id":"x",
                 "tournament_name":"英超","home_team_name":"曼联","away_team_name":"利物浦"},
                 {"match_id":"6","home_conner_goal":5,"away_conner_goal":4,"home_team_id":"z","away_team_id":"h",
                 "tournament_name":"英超","home_team_name":"热刺","away_team_name":"曼联"}],
              "away_ranking":[{"match_id":"7","home_conner_goal":2,"away_conner_goal":4,"home_team_id":"y","away_team_id":"a",
                 "tournament_name":"英超","home_team_name":"阿森纳","away_team_name":"切尔西"}]}}"""
        )
        assertTrue(server!!.requests().any { it.contains("/new-match/football/detail/conner-goal") && it.contains("match_id=501") })
        assertTrue(texts.toString(), texts.contains("双方历史交锋"))
        assertTrue(texts.toString(), texts.any { it.contains("利物浦") })
    }

    @Test
    fun countsMatchesOverTheCornerLineAndEqualOrUnderAsUnder() {
        open(
            """{"code":0,"msg":"ok","data":{
              "home_ranking":[{"match_id":"8","home_conner_goal":7,"away_conner_goal":3,"home_team_id":"h","away_team_id":"x"},
                 {"match_id":"6","home_conner_goal":5,"away_conner_goal":4,"home_team_id":"z","away_team_id":"h"}],
              "away_ranking":[{"match_id":"7","home_conner_goal":2,"away_conner_goal":4,"home_team_id":"y","away_team_id":"a"}]}}"""
        ).let { texts ->
            // the default line is 9.5: 10 corners are over, 9 and 6 under
            assertTrue(texts.toString(), texts.contains("近2场 大1场 小1场 大球率50%"))
            assertTrue(texts.toString(), texts.contains("近1场 大0场 小1场 大球率0%"))
        }
    }

    @Test
    fun aFailedRequestShowsTheEmptyState() {
        val texts = open("""{"code":500,"msg":"服务器错误","data":null}""")
        assertTrue(texts.toString(), texts.none { it.contains("双方历史交锋") })
    }
}
