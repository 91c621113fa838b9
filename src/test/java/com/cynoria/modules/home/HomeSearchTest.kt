/*
 * Robolectric tests of HomeSearchActivity against a StubBackend. start() sets the header answer,
 * which carries the input hint and a filter list whose active entry gives the search type. Each
 * test then sets the results answer, launches the activity and polls the result list through
 * shownAfter. shownAfter runs the main looper and lays the list out again until a condition on its
 * texts holds. A query is entered by setting the input's text; a search action on an empty input
 * must show a prompt and send nothing.
 */
package com.cynoria.modules.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.search.HomeSearchActivity
import com.cynoria.stubserver.StubBackend
import org.junit.Assert.assertEquals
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

/** The home search shows the server's hint and active type, then the results of a query; an empty query gets the code's prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // Only 文章 has is_active 1, so the type view must read 文章 and queries must carry
        // type=article rather than all.
        backend.answer("api/search/common/header", """{"desc":"搜索文章或作者","filter":[{"is_active":0,"name":"全部","type":"all"},{"is_active":1,"name":"文章","type":"article"}]}""")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for at most ten seconds. Each round runs the main looper's pending tasks, measures the
     * list and lays it out at 1080 by 1920 so new rows get views, and stops once until accepts the
     * texts. It returns the last texts even when time runs out, which leaves the caller's assert
     * to fail with the texts it got.
     */
    private fun shownAfter(list: ViewGroup, until: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A spec of 0 is UNSPECIFIED mode with size 0, so the list measures at the size it
            // wants before being laid out into a fixed rectangle.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            if (until(texts(list))) break
            // The short pause gives background work such as the server's answer time to finish
            // between rounds.
            Thread.sleep(5)
        }
        return texts(list)
    }

    @Test
    fun showsTheHintThenTheResultsOfAQuery() {
        backend.answer("api/search/common-new", """[{"title":"梅西专访","subtitle":"世界杯之后","jump_url":"https://x/article/detail?id=3"}]""")
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.homeSearchInputView)
        val list = activity.findViewById<ViewGroup>(R.id.homeSearchResultView)
        // The hint is set only once the header answer has been handled, so the test waits for it
        // before asserting it.
        shownAfter(list) { input.hint?.toString() == "搜索文章或作者" }
        assertEquals("搜索文章或作者", input.hint.toString())
        assertEquals("文章", activity.findViewById<TextView>(R.id.homeSearchTypeView).text.toString())

        input.setText("梅西")
        val shown = shownAfter(list) { it.contains("梅西专访") }
        assertTrue(shown.toString(), shown.containsAll(listOf("梅西专访", "世界杯之后")))
        // Checks that the active filter's type went out with the query, not only that a search was
        // made.
        assertTrue(backend.server.requests().any { it.contains("/search/common-new") && it.contains("type=article") })
    }

    @Test
    fun anEmptyQueryGetsThePromptAndNoResultsGetTheEmptyAnswer() {
        backend.answer("api/search/common-new", """[]""")
        val activity = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.homeSearchInputView)
        val list = activity.findViewById<ViewGroup>(R.id.homeSearchResultView)
        // The input is still empty when the search action fires.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(shownAfter(list) { it.contains("请输入搜索内容") }.contains("请输入搜索内容"))
        // The empty query must be turned away before any request reaches the results endpoint.
        assertTrue(backend.server.requests().none { it.contains("/search/common-new") })

        // The results answer is an empty array, so this query must show the no-results text
        // instead of rows.
        input.setText("无此人")
        assertTrue(shownAfter(list) { it.contains("暂无相关搜索内容！") }.contains("暂无相关搜索内容！"))
    }
}
