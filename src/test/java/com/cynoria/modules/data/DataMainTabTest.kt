package com.cynoria.modules.data

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.data.business.DataMainTabFragment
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

/** Issue 7 job 6: with no data tab config the data tab falls back to its model and football pages; the model page shows /explore/mould's columns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataMainTabTest {
    @get:Rule
    val backend = StubBackend()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = View.generateViewId() })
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

    @Test
    fun fallsBackToTheModelPageAndShowsItsColumns() {
        backend.answer("api/explore/mould", """{"mould_column":[{"column_type_text":"冷门指数","jump_url":"https://x/cold"}]}""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val container = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        host.supportFragmentManager.beginTransaction().add(container.id, DataMainTabFragment()).commitNow()
        val root = host.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !texts(root).contains("冷门指数")) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            Thread.sleep(5)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("模型", "足球资料库", "冷门指数")))
    }
}
