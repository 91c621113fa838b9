package com.cynoria.modules.match.business.basket

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.modules.match.business.soccer.detail.MatchSoccerDetailFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.screenTop
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.core.UriRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Route /match/detail of a basketball match opens the shared detail page (MatchSoccerDetailFragment):
 * the header, named tabs that switch, the live tab's player kings and technical statistics, the data tab's
 * strength ranking, handicap record and score distribution (and the total score distribution's request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketDetailPageTest {
    @get:Rule
    val backend = StubBackend()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aRoutedBasketballMatchShowsItsHeaderLiveAndDataTabs() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("vapi/match/basketball/detail", """{"match_info":{"match_id":"b1","sport_id":"2","status":3,"start_time":4099308800,
            "tournament":{"tournament_name":"NBA"},"home_info":{"team_id":"t1","team_name":"湖人"},
            "away_info":{"team_id":"t2","team_name":"勇士"},"normal_score":{"team1":"88","team2":"80"}}}""")
        backend.answer("api/new-match/basketball/detail/tab", """{"tab":"live","list":[{"tab":"live","tab_name":"直播"},{"tab":"data","tab_name":"数据"}]}""")
        backend.answer("vapi/match/basketball/player-king", """{"current_home_info":{"points":{"player_name":"詹姆斯","type_value":"30"}},
            "current_away_info":{"points":{"player_name":"库里","type_value":"32"}}}""")
        backend.answer("vapi/match/basketball/tech-statistics", """{"home_info":[{"player_name":"里夫斯","points":"14","is_starting":1}]}""")
        backend.answer("vapi/new-match/basketball/detail/strength-ranking", """{"home_match":{"team_cn_alias":"湖人","total_win":30},"away_match":{"team_cn_alias":"勇士","total_win":27}}""")
        backend.answer("vapi/new-match/basketball/detail/handicap-record", """{"home":{"team_name":"湖人","total_as_win":12},"away":{"team_name":"勇士","total_as_win":9}}""")
        backend.answer("vapi/new-match/football/detail/schedule-results", """{"home_future_match":"f1^4100000000^2^1^0^t1^湖人^t3^快船^0^0^0^0^0^0^t^NBA^0^^^^",
            "away_future_match":"f2^4100000000^2^1^0^t4^火箭^t2^勇士^0^0^0^0^0^0^t^NBA^0^^^^"}""")
        backend.answer("vapi/new-match/basketball/detail/score-distribution", """{"home":{"team_name":"湖人","total_matches":52},"away":{"team_name":"勇士","total_matches":52}}""")

        Router.init(RouterInterceptor(app))
        Router.startUri(UriRequest(app, "https://m.example/match/detail?match_id=b1&sport_id=2"))
        val page = Robolectric.buildActivity(MatchDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = page.window.decorView
        // as on the start command, the window alone lays the page out (texts() lays it out again, 1080 px wide): down the
        // data tab's list, 回顶部 shows with its size on the screen, and its tap brings the list back to its top
        idleUntil { page.findViewById<RecyclerView>(R.id.oddBasketDataRecyclerView)?.canScrollVertically(1) == true }
        tap(root, "数据")
        val list = page.findViewById<RecyclerView>(R.id.oddBasketDataRecyclerView)
        val toTop = page.findViewById<View>(R.id.basketMoveTopImg)
        repeat(20) { if (!toTop.isShown) drag(list, -list.height / 2) }
        assertTrue(toTop.isShown && toTop.height > 0 && toTop.getGlobalVisibleRect(Rect()))
        tap(toTop)
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); !list.canScrollVertically(-1) }
        assertTrue(!list.canScrollVertically(-1))
        idleUntil { texts(root).contains("球队入球分数统计") }
        assertTrue(page.supportFragmentManager.fragments.any { it is MatchSoccerDetailFragment })
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("NBA", "湖人", "勇士", "88  -  80", "直播", "数据", "文字直播")))

        tap(root, "数据统计")
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("球员数据王", "詹姆斯", "库里", "里夫斯")))
        // a player king is one row: the home leader on the left, the statistic, the away leader on the right
        val home = page.findViewById<View>(R.id.kingLeftTeamName)
        val away = page.findViewById<View>(R.id.kingRightTeamName)
        assertEquals(screenTop(home), screenTop(away))
        assertTrue(home.right <= page.findViewById<View>(R.id.kingPlayerTag).left && away.left >= page.findViewById<View>(R.id.kingPlayerTag).right)
        // a player's row goes across: the name beside its points, under the column title 得分
        assertTrue(texts(root).contains("得分"))
        assertEquals(screenTop(page.findViewById(R.id.playerName)), screenTop(page.findViewById(R.id.playerPoints)))
        tap(root, "数据")
        assertEquals(1, page.findViewById<ViewPager>(R.id.matchTabPager).currentItem)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("实力排名", "联赛指数走势", "球队入球分数统计")))
        // scrolled to its end at the phone screen, the list's last row (赛程安排's, with its 间隔) lies above 回顶部
        layOutAsPhone(root)
        repeat(40) { if (list.canScrollVertically(1)) drag(list, -list.height / 2) }
        val last = list.getChildAt(list.childCount - 1)
        assertTrue(toTop.isShown && ArrayList<View>().also { last.findViewsWithText(it, "天", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        assertTrue(screenTop(last) + last.height <= screenTop(toTop))
        val requests = backend.server.requests()
        listOf("/match/basketball/player-king", "/match/basketball/tech-statistics", "/basketball/detail/strength-ranking",
            "/basketball/detail/handicap-record", "/basketball/detail/score-distribution", "/basketball/detail/total-score-distributed")
            .forEach { path -> assertTrue(requests.toString(), requests.any { it.contains(path) && it.contains("b1") }) }
    }
}
