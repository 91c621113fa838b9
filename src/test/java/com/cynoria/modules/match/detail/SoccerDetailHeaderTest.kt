package com.cynoria.modules.match.detail

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.cynoria.modules.R
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.businessbase.router.RouterInterceptor
import com.cynoria.modules.match.business.soccer.detail.MatchDetailActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.drag
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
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
import org.robolectric.annotation.GraphicsMode

/** Route /match/detail of a soccer match opens the detail page with its header (tournament, teams, score) and the tabs the backend lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerDetailHeaderTest {
    @get:Rule
    val backend = StubBackend()

    private val app: Application = RuntimeEnvironment.getApplication()

    /** Opens /match/detail of match 701 through the router and waits until [done] holds for the page's texts. */
    private lateinit var activity: MatchDetailActivity

    private fun open(done: (List<String>) -> Boolean): List<String> {
        FrescoInitializer.getInstance().init(app, "1.3.2")
        backend.answer("api/new-match/football/detail/tab", """{"tab":"live","list":[{"tab":"live","tab_name":"直播"},
            {"tab":"odds","tab_name":"指数"},{"tab":"chat","tab_name":"聊天","article_tags_info":{"is_show":1,"num":3}},
            {"tab":"report","tab_name":"报告"}]}""")
        backend.answer("api/match/collect/num", """{"status":0,"num":12}""")
        Router.init(RouterInterceptor(app))
        Router.startUri(UriRequest(app, "https://m.example/match/detail?match_id=701&sport_id=1"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MatchDetailActivity::class.java.name, intent.component?.className)
        activity = Robolectric.buildActivity(MatchDetailActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            done(texts)
        }
        return texts
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size, for the screen check
    fun aRoutedSoccerMatchShowsItsHeaderAndTabs() {
        backend.answer("vapi/match/football/detail", """{"match_info":{"match_id":"701","sport_id":"1","status":"1",
            "tournament":{"tournament_name":"英超"},"home_info":{"team_id":"h1","team_name":"曼联"},
            "away_info":{"team_id":"a1","team_name":"切尔西"},"normal_score":{"team1":"2","team2":"1"}}}""")
        val texts = open { it.contains("切尔西") && it.contains("指数") }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/match/football/detail") && it.contains("match_id=701")
        })
        assertTrue(texts.toString(), texts.contains("英超"))
        assertTrue(texts.toString(), texts.contains("曼联"))
        assertTrue(texts.toString(), texts.contains("直播"))
        // on the first tab, a swipe up its page pushes the header up (the bar is set scrollable for it as for a chosen tab)
        layOutAsPhone(activity.window.decorView)
        drag(activity.findViewById(R.id.matchTabFragmentContainer), -300)
        assertTrue(activity.findViewById<View>(R.id.matchDetailBarLayout).top < 0)
        // the chat tab shows the articles tag off the tab strip, so 报告 beside it stays in reach
        activity.findViewById<TabLayout>(R.id.matchDataTabLayout).getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        layOutAsPhone(activity.window.decorView)
        val tag = Rect().also { assertTrue(activity.findViewById<View>(R.id.matchMoreIcon).getGlobalVisibleRect(it)) }
        val strip = Rect().also { activity.findViewById<View>(R.id.matchDataTabLayout).getGlobalVisibleRect(it) }
        assertTrue("$tag $strip", tag.height() > 0 && !Rect.intersects(tag, strip))
    }

    @Test
    fun aFailedMatchRequestShowsThePagesErrorAndNoTabs() {
        backend.answer("vapi/match/football/detail", "null", code = 500, msg = "服务器错误")
        val texts = open { it.contains("加载失败，请稍后重试") }
        assertTrue(texts.toString(), texts.contains("加载失败，请稍后重试"))
        assertTrue(texts.toString(), texts.none { it == "指数" })
    }
}
