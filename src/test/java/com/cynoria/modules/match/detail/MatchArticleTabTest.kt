/*
 * Drives the match articles fragment against the stub backend. One test checks the list request
 * and the article card. The other switches the tab's segment to the voting card and sends a vote.
 * The setup gives both tests the same three answers, and the vote test adds the prediction and
 * vote answers it needs. The vote test sets the hasPost preference before showing the page and
 * resets it in a finally block, because the preference store lives on into later tests of the same
 * run.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.screenTexts
import com.cynoria.stubserver.texts
import com.flyco.tablayout.SegmentTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The articles tab lists the match's articles (a V article is shown as the V home article card); a vote is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchArticleTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // Fresco is set up before each test, ahead of any views that showPage inflates.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // One dv_article item with a title and an author nickname. Both tests wait on this title
        // to know the list has been drawn.
        backend.answer("api/new-article/analyse/list-v2", """[{"style":"dv_article","data":{"article_id":"a1",
            "title":"曼联主场稳胜分析","author":{"uid":"u1","nick_name":"老李看球"}}}]""")
        // The other two requests the tab sends get empty lists, so only the one article is listed.
        backend.answer("api/new-article/analyse/tournament-cattle", "[]")
        backend.answer("api/video/match/list", "[]")
    }

    @Test
    fun listsTheMatchsArticles() {
        // Match id 601 must show up in the list-v2 request checked below.
        val fragment = MatchPageArticleFragment().apply { setTabInfo(CommonTabModel(), "601", "1", null) }
        val texts = texts(showPage(fragment) { it.contains("曼联主场稳胜分析") }.window.decorView)
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/new-article/analyse/list-v2") && it.contains("601")
        })
        assertTrue(texts.toString(), texts.contains("曼联主场稳胜分析"))
        assertTrue(texts.toString(), texts.contains("老李看球"))
    }

    @Test
    fun aGuestWhoVotedBeforeSendsTheVoteAtOnce() {
        // The prediction data has counts 10, 5 and 5 with enable set to 1, and the vote answer is
        // an empty object.
        backend.answer("api/new-article/analyse/predict-data", """{"eu_odds":{"left_num":10,"middle_num":5,"right_num":5,"enable":1,"predict_result":0}}""")
        backend.answer("api/article/vote", "{}")
        val prefs = MainSpManager.getInstance().getPreferences()
        // With hasPost true the page follows the path of a guest who has voted before, so tapping
        // a button is expected to send the vote straight away.
        prefs.saveParam("hasPost", true)
        try {
            val fragment = MatchPageArticleFragment().apply { setTabInfo(CommonTabModel(), "602", "1", null) }
            val host = showPage(fragment) { it.contains("曼联主场稳胜分析") }
            val tabs = host.findViewById<SegmentTabLayout>(R.id.pageArticleSwitch)
            // Starts at the second segment's title view and climbs through its parents. It clicks
            // the first view that has a click listener, which switches the segment.
            generateSequence<View>(tabs.getTitleView(1)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // The predict-data request follows the switch. The test then waits for the home-win
            // button to be shown before checking the card.
            idleUntil { backend.server.requests().any { it.contains("/new-article/analyse/predict-data") } }
            idleUntil { host.findViewById<View>(R.id.homeWinEuropeButton)?.isShown == true }
            assertTrue(texts(host.window.decorView).toString(), host.findViewById<View>(R.id.homeWinEuropeButton)?.isShown == true)
            assertTrue(screenTexts(host.window.decorView).containsAll(listOf("说明", "主胜", "平局", "客胜")))
            host.findViewById<View>(R.id.homeWinEuropeButton).performClick()
            idleUntil { backend.server.requests().any { it.contains("/article/vote") } }
            // Takes the first vote request recorded, which is the one the tap sent.
            val vote = backend.server.requests().first { it.contains("/article/vote") }
            // The vote must be a POST carrying match id 602 and the play_type and predict_result
            // fields.
            assertTrue(vote, vote.startsWith("POST") && vote.contains("602") && vote.contains("play_type") && vote.contains("predict_result"))
            // The vote is counted on the card: its buttons give way to the result row.
            idleUntil { host.findViewById<View>(R.id.predictEuropeResultLayout).isShown }
            assertEquals(View.GONE, host.findViewById<View>(R.id.predictEuropeButtonLayout).visibility)
        } finally {
            // Reset even when an assertion fails, so later tests do not start as a guest who has
            // voted.
            prefs.saveParam("hasPost", false)
        }
    }
}
