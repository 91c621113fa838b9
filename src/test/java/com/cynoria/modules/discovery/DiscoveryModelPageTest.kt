/*
 * Shows DiscoveryPageModelFragment and reads the texts of its refreshing list only. openModelPage
 * polls until a predicate on those texts holds, then returns them. With both endpoints answered,
 * the column and the chart row appear, and each chart number is followed by 场. With nothing
 * answered, the page reaches its reload text.
 */
package com.cynoria.modules.discovery

import android.app.Application
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.discovery.business.pages.DiscoveryPageModelFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The news tab's model page lays out the columns and the chart of /explore/mould and /explore/mould/additional; no data gives the reload state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryModelPageTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    private fun openModelPage(until: (List<String>) -> Boolean): List<String> {
        // Only the list view is searched, so texts elsewhere on the page do not count.
        val list = showPage(DiscoveryPageModelFragment()).findViewById<View>(R.id.commonRefreshRecyclerView)
        idleUntil { until(texts(list)) }
        return texts(list)
    }

    @Test
    fun showsTheColumnsAndTheChartOfBothRequests() {
        backend.answer("api/explore/mould", """{"mould_column":[{"column_type_text":"专家榜","jump_url":"https://x/expert"}]}""")
        // The numbers 3 and 12 arrive as JSON numbers and must come back as the texts 3场 and 12场.
        backend.answer("api/explore/mould/additional", """{"jc_chart":{"title":"竞彩走势","subtitle":"近30天","data":[
               {"title":"主胜","first_row_text":"本期","first_row_number":3,"second_row_text":"历史","second_row_number":12}]}}""")
        val shown = openModelPage { it.contains("主胜") }
        assertTrue(shown.toString(), shown.containsAll(listOf("专家榜", "竞彩走势", "主胜", "3场", "12场")))
    }

    @Test
    fun noDataGivesTheReloadState() {
        // No endpoint is answered, so neither request gets data, and the reload text must appear.
        val shown = openModelPage { it.contains("重新加载") }
        assertTrue(shown.toString(), shown.contains("重新加载"))
    }
}
