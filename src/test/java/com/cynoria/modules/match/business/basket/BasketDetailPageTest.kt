package com.cynoria.modules.match.business.basket

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.basket.detail.MatchBasketDetailFragment
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import com.sankuai.waimai.router.Router
import com.sankuai.waimai.router.core.UriRequest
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

/** Issue 14 job 5 (issue 12 job 6): route /match/detail of a basketball match opens the basketball detail page, which loads the match and shows its header (tournament, teams, score). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketDetailPageTest {
    @get:Rule
    val backend = StubBackend()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(app, "1.3.2")
    }

    @Test
    fun aRoutedBasketballMatchShowsTheBasketballHeader() {
        val match = """{"match_info":{"match_id":"b1","status":3,"status_code":0,"start_time":1800000000,
            "tournament":{"tournament_id":"1","tournament_name":"美职篮"},
            "home_info":{"team_id":"t1","team_name":"湖人"},"away_info":{"team_id":"t2","team_name":"勇士"},
            "normal_score":{"team1":"100","team2":"98"}}}"""
        backend.answer("vapi/match/basketball/detail", match)
        backend.answer("api/match/basketball/detail", match)
        backend.answer("api/new-match/basketball/detail/tab", """{"tab":"live","list":[]}""")

        Router.init(RouterInterceptor(app))
        Router.startUri(UriRequest(app, "https://m.example/match/detail?match_id=b1&sport_id=2"))
        val activity = Robolectric.buildActivity(MatchDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { texts(activity.window.decorView).contains("勇士") }

        assertTrue(activity.supportFragmentManager.fragments.any { it is MatchBasketDetailFragment })
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("美职篮", "(主)湖人", "勇士", "100  :  98")))
        val requests = backend.server.requests()
        assertTrue(requests.toString(), requests.any { it.contains("api /match/basketball/detail") && it.contains("match_id=b1") })
        assertTrue(requests.toString(), requests.any { it.contains("/new-match/basketball/detail/tab") })
    }
}
