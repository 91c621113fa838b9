package com.cynoria.modules.match.business.matchtab

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.maintab.MatchListHotFragment
import com.cynoria.stubserver.StubBackend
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

/** Job 2: the hot tab asks the server for the hot matches and the followed ids and shows a row per match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchHotListTest {
    @get:Rule
    val backend = StubBackend()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.infoFragmentContainer })
        }
    }

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("api/new-match/hot/list", """{"server_time":1700000000,"list":[
            {"match_id":"9","sport_id":"1","status":"1","start_time":1700003600,"home_team_name":"利物浦","away_team_name":"阿森纳",
             "tournament":{"tournament_id":"1","tournament_name":"英超"}}]}""")
        backend.answer("api/new-match/follow/ids", """{"match_id":["9"]}""")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheServersHotMatches() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.infoFragmentContainer, MatchListHotFragment()).commitNow()
        val list = host.findViewById<ViewGroup>(R.id.hotMatchList)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && "利物浦" !in texts(list)) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            Thread.sleep(5)
        }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("利物浦", "阿森纳")))
        val asked = backend.server.requests().joinToString("\n")
        assertTrue(asked, asked.contains("/new-match/hot/list") && asked.contains("/new-match/follow/ids"))
    }
}
