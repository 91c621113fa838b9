package com.cynoria.modules.match.business.basket

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.match.business.basket.detail.MatchBasketDetailFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 14 job 5: the basketball detail page loads the match and shows its header (tournament, teams, score). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketDetailPageTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theDetailPageShowsTheMatchHeader() {
        val match = """{"match_info":{"match_id":"b1","status":3,"status_code":0,"start_time":1800000000,
            "tournament":{"tournament_id":"1","tournament_name":"美职篮"},
            "home_info":{"team_id":"t1","team_name":"湖人"},"away_info":{"team_id":"t2","team_name":"勇士"},
            "normal_score":{"team1":"100","team2":"98"}}}"""
        backend.answer("vapi/match/basketball/detail", match)
        backend.answer("api/match/basketball/detail", match)
        backend.answer("api/new-match/basketball/detail/tab", """{"tab":"live","list":[]}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MatchBasketDetailFragment().apply { arguments = Bundle().apply { putString("match_id", "b1") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idleUntil { texts(page.requireView()).contains("勇士") }

        val shown = texts(page.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("美职篮", "(主)湖人", "勇士", "100  :  98")))
        val requests = backend.server.requests()
        assertTrue(requests.toString(), requests.any { it.contains("api /match/basketball/detail") && it.contains("match_id=b1") })
        assertTrue(requests.toString(), requests.any { it.contains("/new-match/basketball/detail/tab") })
    }
}
