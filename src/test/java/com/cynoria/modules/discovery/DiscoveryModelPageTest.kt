package com.cynoria.modules.discovery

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
import com.cynoria.modules.discovery.business.pages.DiscoveryPageModelFragment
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

/** Job 4: the news tab's model page lays out the columns and the chart of /explore/mould and /explore/mould/additional; no data gives the reload state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryModelPageTest {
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
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openModelPage(until: (List<String>) -> Boolean): List<String> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.infoFragmentContainer, DiscoveryPageModelFragment()).commitNow()
        val list = host.findViewById<ViewGroup>(R.id.commonRefreshRecyclerView)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            if (until(texts(list))) break
            Thread.sleep(5)
        }
        return texts(list)
    }

    @Test
    fun showsTheColumnsAndTheChartOfBothRequests() {
        backend.answer("api/explore/mould", """{"mould_column":[{"column_type_text":"专家榜","jump_url":"https://x/expert"}]}""")
        backend.answer("api/explore/mould/additional", """{"jc_chart":{"title":"竞彩走势","subtitle":"近30天","data":[
               {"title":"主胜","first_row_text":"本期","first_row_number":3,"second_row_text":"历史","second_row_number":12}]}}""")
        val shown = openModelPage { it.contains("主胜") }
        assertTrue(shown.toString(), shown.containsAll(listOf("专家榜", "竞彩走势", "主胜", "3场", "12场")))
    }

    @Test
    fun noDataGivesTheReloadState() {
        val shown = openModelPage { it.contains("重新加载") }
        assertTrue(shown.toString(), shown.contains("重新加载"))
    }
}
