package com.cynoria.modules.match.business.basket

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailPageLiveFragment
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.network.client.NetworkClient
import com.cynoria.stubserver.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Issue 14 job 5: the basketball detail's live tab shows the period scores and the text events of the match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketLiveTabTest {
    @get:Rule
    val backend = StubBackend()

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun theLiveTabShowsScoresAndEvents() {
        backend.answer("vapi/match/basketball/detail", """{"match_info":{"home_info":{"team_name":"湖人"},"away_info":{"team_name":"勇士"},
               "scores":[{"type":"Period1","team1":"28","team2":"30"}],"normal_score":{"team1":28,"team2":30}},
               "event_list":[{"event_id":"1","phase":"库里三分命中","time_remain":"125","score":"28-30","status_code":"11","belong_team":2}]}""")
        val resp = NetworkClient.getInstance().execute(MatchDetailRequest("2", "b1"), MatchSoccerDetailLiveResp::class.java).get()
        assertTrue(backend.server.requests().single().contains("vapi /match/basketball/detail"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = BasketDetailPageLiveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.bindData(resp, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("湖人", "勇士", "28", "30", "第一节", "库里三分命中")))
    }
}
