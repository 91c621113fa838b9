package com.cynoria.modules.match.detail

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.modules.match.business.soccer.detail.page.SoccerNativeDataFragment
import com.cynoria.modules.match.business.soccer.detail.view.MatchBattleItemView
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.core.UriRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The soccer detail's data tab shows head-to-head and future matches from the schedule data; its filters change the rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerDataTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun noSavedFilters() = listOf("history_battle_same_home_guest", "history_battle_same_guest", "history_battle_last_20")
        .forEach { MainSpManager.instance.pre.saveParam(it, false) }

    private fun open(until: (List<String>) -> Boolean): TestHost =
        showPage(SoccerNativeDataFragment().apply { bindMatchData(CommonTabModel(), "601", "1", null) }, until)

    private fun answerMatch() = backend.answer("api/new-match/match/base/info", """{"match_id":"601","sport_id":"1","match_time":1700000000,
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}""")

    @Test
    fun showsHeadToHeadAndScheduleRows() {
        // a match: id^time^sport^state^child^homeId^home^awayId^away^scores(6)^tournamentId^tournament^reverse^asPan^asResult^tlPan^tlResult
        val past = "m1^1600000000^1^3^0^h^曼联^a^切尔西^1^1^2^0^0^1^t^英超^0^0.5^1^2.5^1"
        val future = "m2^4100000000^1^1^0^h^曼联^x^利物浦^0^0^0^0^0^0^t^英超^0^^^^"
        answerMatch()
        val ten = List(10) { past }.joinToString("!!")
        backend.answer("vapi/new-match/football/detail/schedule-results", """{"history_battle":"$ten","home_history_match":"$ten",
            "away_history_match":"$ten","home_future_match":"$future"}""")
        val host = open { t -> t.contains("赛程安排") }
        val texts = texts(host.window.decorView)
        assertTrue(backend.server.requests().any { it.contains("/new-match/football/detail/schedule-results") && it.contains("601") })
        assertTrue(texts.toString(), texts.contains("对赛往绩"))
        assertTrue(texts.toString(), texts.any { it.contains("利物浦") })
        // a future match is one row under its heading (日期 ... 间隔): its date level with its away team
        assertTrue(texts.toString(), texts.contains("间隔"))
        val date = host.findViewById<View>(R.id.matchFutureDate)
        assertEquals(screenTop(date), screenTop((date.parent as View).findViewById(R.id.matchFutureAwayTeamName)))

        // at the phone screen, down the long list: 回顶部 shows with its size, and its tap brings the list back to the top
        layOutAsPhone(host.window.decorView)
        val list = host.findViewById<RecyclerView>(R.id.oddSoccerDataRecyclerView)
        val toTop = host.findViewById<View>(R.id.moveTopImg)
        repeat(20) { if (!toTop.isShown) drag(list, -list.height / 2) }
        assertTrue(toTop.isShown && toTop.height > 0 && toTop.getGlobalVisibleRect(Rect()))
        assertEquals("回顶部", toTop.contentDescription.toString())
        tap(toTop)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); !list.canScrollVertically(-1) }
        assertTrue(!list.canScrollVertically(-1))
    }

    /** The head-to-head filter 同主客 (the first box of the section's title) keeps the matches with this home team at home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size, for the screen check
    fun theSameHomeAwayFilterOfTheRoutedPageDropsTheOtherHeadToHeadRows() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("api/new-match/football/detail/tab", """{"tab":"data","list":[{"tab":"data","tab_name":"数据"}]}""")
        backend.answer("vapi/match/football/detail", """{"match_info":{"match_id":"601","sport_id":"1","status":"1",
            "tournament":{"tournament_name":"英超","tournament_id":"t"},"home_info":{"team_id":"h","team_name":"曼联"},
            "away_info":{"team_id":"a","team_name":"切尔西"}}}""")
        answerMatch()
        val atHome = "m1^1600000000^1^3^0^h^曼联^a^切尔西^1^1^2^0^0^1^t^英超^0^0.5^1^2.5^1"
        val atAway = "m2^1500000000^1^3^0^a^切尔西^h^曼联^0^0^3^0^0^0^t2^足总杯^0^0.5^1^2.5^1"
        backend.answer("vapi/new-match/football/detail/schedule-results", """{"history_battle":"$atHome!!$atAway"}""")
        Router.init(RouterInterceptor(app))
        Router.startUri(UriRequest(app, "https://m.example/match/detail?match_id=601&sport_id=1"))
        val page = Robolectric.buildActivity(MatchDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { texts(page.window.decorView).contains("足总杯") }
        // on the phone-size screen: the header and the tab page's rows
        val shown = screenTexts(page.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("英超", "曼联", "切尔西", "数据")) && shown.any { it.startsWith("近2场交战") })
        // the filters are one compact row: the first head-to-head row (英超) lies wholly on the screen below them
        assertTrue(shown.toString(), shown.containsAll(listOf("同主客", "同赛事", "近20场")))
        val first = rowCell(page.window.decorView, "英超")
        assertTrue(rowTop(page.window.decorView, "英超") + first.height <= page.resources.displayMetrics.heightPixels)
        // the two head-to-head rows stack: the second (足总杯) lies below the first (英超)
        assertTrue(rowTop(page.window.decorView, "足总杯") > rowTop(page.window.decorView, "英超"))

        page.findViewById<CompoundButton>(R.id.matchBattleSameHome).performClick()
        val texts = texts(page.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("近1场交战，曼联1胜0平0负") })
        assertTrue(texts.toString(), texts.none { it == "足总杯" })
    }

    /** The top on screen of the head-to-head row cell that shows [text]. */
    private fun rowTop(root: View, text: String): Int = screenTop(rowCell(root, text))

    /** The head-to-head row cell that shows [text]. */
    private fun rowCell(root: View, text: String): View =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { v -> generateSequence(v.parent) { it.parent }.any { it is MatchBattleItemView } }

    @Test
    fun noDataShowsTheEmptyMessage() {
        val texts = texts(open { t -> t.any { it.contains("暂无数据") } }.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("暂无数据") })
    }

    /** A recent match not yet played (no score) and a match info without its time still give the recent and schedule rows. */
    @Test
    fun anUnplayedRecentMatchAndAnUntimedMatchStillShowTheirRows() {
        backend.answer("api/new-match/match/base/info", """{"match_id":"601","sport_id":"1",
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}""")
        val unplayed = "m3^1650000000^1^1^0^h^曼联^b^阿森纳^^^^^^^t^英超^0^^^^"
        val future = "m2^4100000000^1^1^0^h^曼联^x^利物浦^0^0^0^0^0^0^t^英超^0^^^^"
        backend.answer("vapi/new-match/football/detail/schedule-results", """{"home_history_match":"$unplayed","home_future_match":"$future"}""")
        val texts = texts(open { t -> t.contains("赛程安排") }.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("近期战绩", "阿森纳", "利物浦", "VS")))
    }

    /** A league table row whose goals are placeholders ("-/-") shows a dash for the goal difference. */
    @Test
    fun aLeagueRowWithoutGoalCountsShowsDashes() {
        backend.answer("api/new-match/match/base/info", """{"match_id":"601","sport_id":"1","match_time":1700000000,"tournament_type":1,
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}""")
        backend.answer("vapi/new-match/football/detail/basic", """{"league_score_rank":{"whole":{"home_table":{"grade":"英超",
                "total":{"matches_count":"0","goals":"-/-","points":"0"}}}}}""")
        val host = open { t -> t.contains("积分") }
        assertEquals("-", host.findViewById<TextView>(R.id.leagueRankClean).text.toString())
    }

    /** A cup match shows the cup's standings with its teams. */
    @Test
    fun aCupMatchShowsTheCupStandings() {
        backend.answer("api/new-match/match/base/info", """{"match_id":"601","sport_id":"1","match_time":1700000000,"tournament_type":2,
                "home_team":{"team_id":"h","team_name":"曼联"},"away_team":{"team_id":"a","team_name":"切尔西"}}""")
        backend.answer("vapi/new-match/football/detail/basic", """{"cup_score_rank":{"whole":[{"position":"1","team_cn":"皇马","points":"9"}]}}""")
        val texts = texts(open { t -> t.contains("皇马") }.window.decorView)
        assertTrue(texts.toString(), texts.contains("皇马"))
    }
}
