package com.cynoria.modules.match.business.soccer

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.basket.list.manager.BasketLiveStateManager
import com.cynoria.modules.match.business.maintab.MatchListFragment
import com.cynoria.modules.match.business.soccer.list.pages.following.SoccerFollowingListFragment
import com.cynoria.modules.match.business.soccer.list.pages.result.SoccerResultListFragment
import com.cynoria.modules.match.business.soccer.list.pages.schedule.SoccerScheduleListFragment
import com.cynoria.modules.match.business.soccer.manager.SoccerLiveStateManager
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.google.gson.Gson
import com.sankuai.waimai.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 14 jobs 1-3: the match tab's soccer list and the schedule, result and followed pages show the matches of the stand-in backend; a row opens its match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerListPagesTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // the lists' quick filters ("全部") come from the start config
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"match_list_option_info":{"list":[{"type":"football","name":"足球","filter_list":[{"type":"all","name":"全部"}]},
                {"type":"basketball","name":"篮球","filter_list":[{"type":"all","name":"全部"}]}]}}""",
            StartConfigResp::class.java))
    }

    @After
    fun stop() {
        SoccerLiveStateManager.instance.stopPolling()
        BasketLiveStateManager.instance.stopPolling()
    }

    private fun record(matchId: String, status: String, home: String, away: String): String {
        val f = MutableList(67) { "0" }
        f[0] = matchId; f[1] = "36"; f[2] = "1700000000"; f[7] = status; f[8] = "0"
        f[11] = home; f[14] = away; f[31] = "0"; f[32] = "0"; f[58] = "0"
        return f.joinToString("^")
    }

    private fun listData(vararg records: String) =
        """{"tournament_info":"36^英超^EPL^1^1^英超^#ff0000^0^^3!!","match_info":"${records.joinToString("") { "$it!!" }}"}"""

    @Test
    fun theMatchTabsSoccerListShowsTheLiveMatches() {
        backend.answer("api/new-match/football/list", listData(record("m1", "2", "阿森纳", "切尔西"), record("m2", "0", "利物浦", "埃弗顿")))
        val shown = texts(showPage(MatchListFragment()) { it.contains("利物浦") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("阿森纳", "切尔西", "利物浦", "埃弗顿")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/list") })
    }

    @Test
    fun theSchedulePageShowsTheDaysMatches() {
        backend.answer("api/new-match/football/schedule", listData(record("m3", "0", "曼城", "热刺")))
        val shown = texts(showPage(SoccerScheduleListFragment()) { it.contains("热刺") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("曼城", "热刺")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/schedule") })
    }

    @Test
    fun tappingARowOpensItsMatchDetail() {
        backend.answer("api/new-match/football/schedule", listData(record("m4", "0", "纽卡斯尔", "富勒姆")))
        val host = showPage(SoccerScheduleListFragment()) { it.contains("富勒姆") }
        val name = ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "富勒姆", View.FIND_VIEWS_WITH_TEXT) }
        val row = generateSequence(name.first()) { it.parent as? View }.first { it.parent is RecyclerView }
        Router.init(RouterInterceptor(RuntimeEnvironment.getApplication()))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("m4", detail.getStringExtra("match_id"))
        assertEquals("1", detail.getStringExtra("sport_id"))
    }

    @Test
    fun theResultPageShowsTheDaysFinishedMatches() {
        backend.answer("api/new-match/football/end", listData(record("m5", "-1", "布伦特福德", "狼队")))
        val shown = texts(showPage(SoccerResultListFragment()) { it.contains("狼队") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("布伦特福德", "狼队")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/end?date=") })
    }

    @Test
    fun theFollowedPageShowsTheFollowedMatches() {
        backend.answer("api/new-match/football/collect", listData(record("m6", "2", "西汉姆", "伯恩利")))
        val shown = texts(showPage(SoccerFollowingListFragment()) { it.contains("伯恩利") }.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("西汉姆", "伯恩利")))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/new-match/football/collect?date=") })
    }
}
