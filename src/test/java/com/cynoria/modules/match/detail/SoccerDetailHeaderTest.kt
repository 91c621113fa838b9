package com.cynoria.modules.match.detail

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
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

/** Issue 13 job 1: route /match/detail of a soccer match opens the detail page with its header (tournament, teams, score) and the tabs the backend lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerDetailHeaderTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun aRoutedSoccerMatchShowsItsHeaderAndTabs() {
        val app: Application = RuntimeEnvironment.getApplication()
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("vapi/match/football/detail", """{"match_info":{"match_id":"701","sport_id":"1","status":"1",
            "tournament":{"tournament_name":"英超"},"home_info":{"team_id":"h1","team_name":"曼联"},
            "away_info":{"team_id":"a1","team_name":"切尔西"},"normal_score":{"team1":"2","team2":"1"}}}""")
        backend.answer("api/new-match/football/detail/tab", """{"tab":"live","list":[{"tab":"live","tab_name":"直播"},
            {"tab":"odds","tab_name":"指数"}]}""")
        backend.answer("api/match/collect/num", """{"status":0,"num":12}""")
        Router.init(RouterInterceptor(app))
        Router.startUri(UriRequest(app, "https://m.example/match/detail?match_id=701&sport_id=1"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MatchDetailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MatchDetailActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        idleUntil {
            texts = DetailTestSupport.texts(activity.window.decorView)
            texts.contains("切尔西") && texts.contains("指数")
        }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/match/football/detail") && it.contains("match_id=701")
        })
        assertTrue(texts.toString(), texts.contains("英超"))
        assertTrue(texts.toString(), texts.contains("曼联"))
        assertTrue(texts.toString(), texts.contains("直播"))
    }
}
