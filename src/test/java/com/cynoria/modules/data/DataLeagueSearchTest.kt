/*
 * Drives two data-library screens against the endpoints answered in start.
 * DataTournamentListActivity is opened with a category id and name in its intent; the test checks
 * that the rows keep the response's order, that the title shows the category name and that the
 * request carries category_id. SearchDataMaterialPage first gets an empty query, which must show
 * the no-content hint without sending any search request. Then one character is typed, and the
 * found league must appear, the hint must go and a request with an option parameter must be sent.
 */
package com.cynoria.modules.data

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.data.business.pages.DataTournamentListActivity
import com.cynoria.modules.data.business.pages.SearchDataMaterialPage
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A category's league list, and the league search with its empty-query and no-result answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLeagueSearchTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // The second league has an empty jump_url, and the list must still show a row for it.
        backend.answer("api/new-match/tournament-data/category-tournament-list", """[{"tournament_name":"英超","logo_url":"","jump_url":"https://x/t/1"},
            {"tournament_name":"西甲","logo_url":"","jump_url":""}]""")
        // The search answer uses title and icon rather than tournament_name and logo_url.
        backend.answer("api/search/match/tournament", """[{"title":"意甲","icon":"","jump_url":"https://x/t/3"}]""")
    }

    @Test
    fun categoryLeagueListShowsTheLeaguesOfTheCategory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DataTournamentListActivity::class.java)
            .putExtra("tournament_category_id", "12").putExtra("tournament_category_name", "欧洲赛事")
        // setup() takes the activity through create, start and resume before the list is read.
        val activity = Robolectric.buildActivity(DataTournamentListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ViewGroup>(R.id.CommonRecycleView)
        // Waits for the last row, so both rows are bound before the order is checked.
        idleUntil { texts(list).contains("西甲") }
        assertEquals(listOf("英超", "西甲"), texts(list))
        assertEquals("欧洲赛事", activity.findViewById<TextView>(R.id.commonTopCount).text.toString())
        // The intent extra tournament_category_id must reach the request as the category_id query
        // value 12.
        assertTrue(backend.server.requests().any { it.contains("/category-tournament-list") && it.contains("category_id=12") })
    }

    @Test
    fun searchShowsTheFoundLeagueAndAnEmptyQueryShowsTheHint() {
        val activity = Robolectric.buildActivity(SearchDataMaterialPage::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.search_edit)
        // the whole page, so that the list shows only what the page leaves it room for
        val list = activity.window.decorView
        // The search action is sent while the field is still empty.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { texts(list).contains("暂无搜索内容！") }
        assertTrue(texts(list).contains("暂无搜索内容！"))
        // The empty query is answered on the page with the hint, and no search request may go out.
        assertTrue(backend.server.requests().none { it.contains("/search/match/tournament") })

        // Only setText is used, with no editor action, so the search must start from the text
        // change itself.
        input.setText("意")
        idleUntil { texts(list).contains("意甲") }
        assertTrue(texts(list).contains("意甲"))
        // The hint from the empty query must be gone once results arrive.
        assertTrue(!texts(list).contains("暂无搜索内容！"))
        assertTrue(backend.server.requests().any { it.contains("/search/match/tournament") && it.contains("option=") })
    }
}
