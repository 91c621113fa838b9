/*
 * Fetches a basketball detail response through the network client from a canned answer, checks
 * that it was the only request, and binds it to a live-tab fragment shown in a test host. The
 * answer holds one period score, eight generated statistic rows and one text event. The test
 * checks the rendered texts. It then clicks the clickable ancestor of 数据统计 and checks that 更多数据
 * lies under a clickable dataFoldLayout.
 */
package com.cynoria.modules.match.business.basket

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailPageLiveFragment
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.network.client.NetworkClient
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The basketball detail's live tab shows the period scores and the text events of the match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasketLiveTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theLiveTabShowsScoresAndEvents() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        backend.answer("vapi/match/basketball/detail", """{"match_info":{"home_info":{"team_name":"湖人"},"away_info":{"team_name":"勇士"},
               "scores":[{"type":"Period1","team1":"28","team2":"30"}],"normal_score":{"team1":28,"team2":30}},
               "static_list":[${(1..8).joinToString(",") { """{"type_id":"$it","name":"项$it","team1":$it,"team2":$it,"team1_format":"$it","team2_format":"$it"}""" }}],
               "event_list":[{"event_id":"1","phase":"库里三分命中","time_remain":"125","score":"28-30","status_code":"11","belong_team":2}]}""")
        val resp = NetworkClient.getInstance().execute(MatchDetailRequest("2", "b1"), MatchSoccerDetailLiveResp::class.java).get()
        // single() throws if any other request has reached the backend, so the fetch above must be
        // the only one so far.
        assertTrue(backend.server.requests().single().contains("vapi /match/basketball/detail"))

        val page = BasketDetailPageLiveFragment()
        showPage(page)
        // The page is shown first so that its view exists when bindData fills it; the fragment
        // never fetches on its own here.
        page.bindData(resp, null, null)
        val shown = texts(page.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("湖人", "勇士", "28", "30", "第一节", "库里三分命中")))
        // On 数据统计 the team data's 更多数据 lies inside the toggle that its holder listens on.
        fun shown(text: String) = ArrayList<View>().also { texts(page.requireView()); page.requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        // Climbs from the label through its parents to the first view with a click listener and
        // clicks it; first() throws if no ancestor has one.
        generateSequence(shown("数据统计").first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val more = shown("更多数据").single()
        assertTrue(generateSequence(more) { it.parent as? View }.any { it.id == R.id.dataFoldLayout && it.hasOnClickListeners() })
    }
}
