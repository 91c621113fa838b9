/*
 * Loads the soccer corner tab for match 501 with different conner-goal answers and checks the
 * sections and counts it draws. open() sets the answer and shows the fragment. It then polls until
 * the request was sent and some text holding 暂无, 交锋 or 角球 is on screen, and returns the last texts
 * it read. The tests differ only in the answer: a full one, one without head-to-head data, and a
 * failed one.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.page.SoccerCornerFragment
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

/** The soccer detail's corner tab loads the match's corner data and lists the head-to-head and each team's matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerCornerTabTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * code and msg default to 0 and ok, the values of a normal answer; the failure test passes
     * 500.
     */
    private fun open(data: String, code: Int = 0, msg: String = "ok"): List<String> {
        backend.answer("vapi/new-match/football/detail/conner-goal", data, code, msg)
        val fragment = SoccerCornerFragment().apply { setTabInfo(CommonTabModel(), "501", "1", null) }
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            // Any of the three words ends the wait, so the call also returns for the failure test,
            // which has no head-to-head heading.
            backend.server.requests().any { it.contains("conner-goal") } && texts.any { it.contains("暂无") || it.contains("交锋") || it.contains("角球") }
        }
        return texts
    }

    @Test
    fun listsHeadToHeadAndTeamCorners() {
        val texts = open(
            """{
              "fight_info":[{"match_id":"9","match_time":"1700000000","home_conner_goal":6,"away_conner_goal":5,
                 "home_team_id":"h","away_team_id":"a","tournament_name":"英超","home_team_name":"曼联","away_team_name":"切尔西"}],
              "home_ranking":[{"match_id":"8","home_conner_goal":7,"away_conner_goal":3,"home_team_id":"h","away_team_id":"x",
                 "tournament_name":"英超","home_team_name":"曼联","away_team_name":"利物浦"},
                 {"match_id":"6","home_conner_goal":5,"away_conner_goal":4,"home_team_id":"z","away_team_id":"h",
                 "tournament_name":"英超","home_team_name":"热刺","away_team_name":"曼联"}],
              "away_ranking":[{"match_id":"7","home_conner_goal":2,"away_conner_goal":4,"home_team_id":"y","away_team_id":"a",
                 "tournament_name":"英超","home_team_name":"阿森纳","away_team_name":"切尔西"}]}"""
        )
        // The match id 501 given to setTabInfo must be in the request's query.
        assertTrue(backend.server.requests().any { it.contains("/new-match/football/detail/conner-goal") && it.contains("match_id=501") })
        assertTrue(texts.toString(), texts.contains("双方历史交锋"))
        // 利物浦 appears only in home_ranking, so finding it shows that the home team's list was
        // drawn.
        assertTrue(texts.toString(), texts.any { it.contains("利物浦") })
    }

    @Test
    fun countsMatchesOverTheCornerLineAndEqualOrUnderAsUnder() {
        // Corners add both sides of a match: home_ranking gives 7 + 3 = 10 and 5 + 4 = 9, and
        // away_ranking gives 2 + 4 = 6. No fight_info is sent.
        open(
            """{
              "home_ranking":[{"match_id":"8","home_conner_goal":7,"away_conner_goal":3,"home_team_id":"h","away_team_id":"x"},
                 {"match_id":"6","home_conner_goal":5,"away_conner_goal":4,"home_team_id":"z","away_team_id":"h"}],
              "away_ranking":[{"match_id":"7","home_conner_goal":2,"away_conner_goal":4,"home_team_id":"y","away_team_id":"a"}]}"""
        ).let { texts ->
            // the default line is 9.5: 10 corners are over, 9 and 6 under
            assertTrue(texts.toString(), texts.contains("近2场 大1场 小1场 大球率50%"))
            // The away line counts its single match as under, so 0 over gives a rate of 0%.
            assertTrue(texts.toString(), texts.contains("近1场 大0场 小1场 大球率0%"))
        }
    }

    @Test
    fun aFailedRequestShowsTheEmptyState() {
        // A 500 code with a null body makes the request fail.
        val texts = open("null", code = 500, msg = "服务器错误")
        // The failed load must not show the head-to-head heading.
        assertTrue(texts.toString(), texts.none { it.contains("双方历史交锋") })
    }
}
