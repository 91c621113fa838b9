/*
 * Robolectric test of PageMoreColumnActivity. start() sets the column config answer with two
 * columns. The test launches the activity, checks its fixed title, then polls the grid until the
 * last column's text appears. Each round runs the main looper and lays the grid out again, because
 * rows that arrive after launch only get views after a layout.
 */
package com.cynoria.modules.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.tabrec.PageMoreColumnActivity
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

/** "more columns" lists the columns of /common/config/home-column in its grid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreColumnTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // This endpoint sits under vapi rather than api; the request check below matches only the
        // path after that prefix.
        backend.answer("vapi/common/config/home-column", """[{"column_type_text":"名家专栏","jump_url":"https://x/column/1"},{"column_type_text":"冷门预警","jump_url":"https://x/column/2"}]""")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheColumnsOfTheServer() {
        val activity = Robolectric.buildActivity(PageMoreColumnActivity::class.java).setup().get()
        // The title is checked right after setup, before the looper has been idled, so it must be
        // set while the activity is created, not from the answer.
        assertEquals("更多栏目", activity.findViewById<TextView>(R.id.commonTopCount).text.toString())
        val grid = activity.findViewById<ViewGroup>(R.id.CommonRecycleView)
        // Ten-second deadline; the loop also ends early once 冷门预警, the second column, is among the
        // grid's texts.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !texts(grid).contains("冷门预警")) {
            shadowOf(Looper.getMainLooper()).idle()
            // Measures with UNSPECIFIED specs, then lays out at 1080 by 1920, so the grid creates
            // views for its rows.
            grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
            Thread.sleep(5)
        }
        assertTrue(texts(grid).toString(), texts(grid).containsAll(listOf("名家专栏", "冷门预警")))
        assertTrue(backend.server.requests().any { it.contains("/common/config/home-column") })
    }
}
