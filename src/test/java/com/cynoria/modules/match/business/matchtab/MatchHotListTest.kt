package com.cynoria.modules.match.business.matchtab

import android.app.Application
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.match.business.maintab.MatchListHotFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The hot tab asks the server for the hot matches and the followed ids and shows a row per match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchHotListTest {
    @get:Rule
    val backend = StubBackend()

    private var host: TestHost? = null

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/new-match/hot/list", """{"server_time":1700000000,"list":[
            {"match_id":"9","sport_id":"1","status":"1","start_time":1700003600,"home_team_name":"利物浦","away_team_name":"阿森纳",
             "tournament":{"tournament_id":"1","tournament_name":"英超"}}]}""")
        backend.answer("api/new-match/follow/ids", """{"match_id":["9"]}""")
    }

    /** The page goes after the test, and with it the hot list's 10-s live poll, which would reach later tests' servers. */
    @After
    fun stop() {
        host?.supportFragmentManager?.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() }
    }

    @Test
    fun showsTheServersHotMatches() {
        host = showPage(MatchListHotFragment()) { it.contains("利物浦") }
        val shown = texts(host!!.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("利物浦", "阿森纳")))
        val asked = backend.server.requests().joinToString("\n")
        assertTrue(asked, asked.contains("/new-match/hot/list") && asked.contains("/new-match/follow/ids"))
    }
}
