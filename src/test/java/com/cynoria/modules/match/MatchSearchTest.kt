/*
 * Drives MatchSearchActivity against a StubBackend whose three answers are set in start(): header
 * supplies the input hint, recommend fills the hot-match list, and match answers the query itself.
 * Each test waits with idleUntil for the page's asynchronous loads. It then checks both the
 * rendered texts and the server's logged request lines.
 */
package com.cynoria.modules.match

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.search.MatchSearchActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The search page shows the server's hint and recommended matches, searches a query and refuses an empty one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatchSearchTest {
    /**
     * The rule's server keeps a log of request lines, and the tests assert on that log.
     */
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        // Answers are keyed by path without a leading slash, and each path is served the given
        // JSON.
        backend.answer("api/search/match/header", """{"desc":"搜索球队或赛事"}""")
        // The single recommendation renders as "曼联 VS 切尔西", which is the one text the hot list is
        // expected to hold.
        backend.answer("api/search/match/recommend", """[{"sport_id":"1","match_id":"77","home_team_name":"曼联","away_team_name":"切尔西"}]""")
        backend.answer("api/search/match", """{"server_time":1700000000,"match_list":[{"match_id":"88","sport_id":"1",
            "home_team_name":"皇马","away_team_name":"巴萨","status_code":1,"start_time":1700003600,"is_collect":0}]}""")
    }

    /** A logged request of the search itself (not its header or recommendations). */
    private fun isSearch(line: String) = Regex("api /search/match[? ]|api /search/match$").containsMatchIn(line)

    @Test
    fun showsHintAndRecommendationsThenSearchesTheQuery() {
        val activity = Robolectric.buildActivity(MatchSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.searchInputView)
        // Waiting on the hint shows that the header reply arrived and was applied to the input.
        idleUntil { input.hint?.toString() == "搜索球队或赛事" }
        assertEquals("搜索球队或赛事", input.hint.toString())
        val hot = activity.findViewById<View>(R.id.searchHotMatchLayout)
        idleUntil { texts(hot).isNotEmpty() }
        assertEquals(listOf("曼联 VS 切尔西"), texts(hot))

        input.setText("皇马")
        // Triggering the IME search action stands in for pressing the keyboard's search key after
        // typing the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = activity.findViewById<ViewGroup>(R.id.searchResultView)
        idleUntil { texts(list).contains("皇马") }
        assertTrue(texts(list).containsAll(listOf("皇马", "巴萨")))
        // isSearch only accepts "api /search/match" followed by "?", a space or the line end, so
        // the header and recommend requests (followed by "/") don't count.
        assertTrue(backend.server.requests().any { isSearch(it) && it.contains("option") })
    }

    @Test
    fun emptyQueryShowsTheCodesMessageAndSendsNothing() {
        val activity = Robolectric.buildActivity(MatchSearchActivity::class.java).setup().get()
        // Waits for the two start-up requests, so the later check that no search was sent is not
        // made before the page has finished loading.
        idleUntil { backend.server.requests().size >= 2 }
        // The input was never given text, so the action fires with an empty query.
        activity.findViewById<EditText>(R.id.searchInputView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.server.requests().none { isSearch(it) })
    }
}
