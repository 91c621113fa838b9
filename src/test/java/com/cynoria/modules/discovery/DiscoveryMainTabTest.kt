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
import com.cynoria.modules.discovery.business.maintab.DiscoveryMainTabFragment
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.stubserver.StubBackend
import com.google.gson.Gson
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

/** Issue 8 job 4: the news tab builds its pages from the start config's "article" sub tabs; the expert page (VHomeFragment) lists the cards of /dv/home/article-list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoveryMainTabTest {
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
    fun theExpertPageOfTheNewsTabListsTheArticleCards() {
        AppBaseInfoManager.getInstance().updateConfig(Gson().fromJson(
            """{"tab_info":{"tab":"article","list":[{"tab":"article","tab_name":"资讯","sub_tab":{"tab":"article","list":[
               {"tab":"article","tab_name":"大V号"},{"tab":"web","tab_name":"赛事","jump_url":"https://x/a"}]}}]}}""",
            StartConfigResp::class.java))
        backend.answer("api/dv/home/article-list", """[{"style":"dv_article","data":{"article_id":"5","title":"周末英超三串一","author":{"nickname":"老王"}}}]""")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val container = host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        host.supportFragmentManager.beginTransaction().add(container.id, DiscoveryMainTabFragment()).commitNow()
        val root = host.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !texts(root).contains("周末英超三串一")) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            Thread.sleep(5)
        }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("周末英超三串一"))
        assertTrue(backend.server.requests().toString(), backend.server.requests().any { it.contains("/dv/home/article-list") })
    }
}
