package com.cynoria.modules.find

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
import com.cynoria.modules.find.tabvideo.page.VideoTabFragment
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

/** Job 6: the find tab's video page loads the recommended, top and listed videos and shows them; no data shows the code's empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoTabTest {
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

    private fun write(name: String, list: String) =
        backend.answer("api/video/action/$name", """$list""")

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openVideoTab(until: (List<String>) -> Boolean): List<String> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.infoFragmentContainer, VideoTabFragment()).commitNow()
        val list = host.findViewById<ViewGroup>(R.id.videoList)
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
    fun showsTheRecommendedAndListedVideos() {
        write("recommend", """[{"article":{"title":"德比前瞻","price_discount":"0","visit_num":"120"},"user_info":{"nick_name":"老刘"}}]""")
        write("top", "[]")
        write("list", """[{"article":{"title":"英超夜话","price_discount":"8","visit_num":"30"},"user_info":{"nick_name":"小王"}}]""")
        val shown = openVideoTab { it.contains("英超夜话") }
        assertTrue(shown.toString(), shown.containsAll(listOf("德比前瞻", "免费", "120", "老刘", "英超夜话", "8元宝")))
        val asked = backend.server.requests().joinToString("\n")
        assertTrue(asked, listOf("/video/action/recommend", "/video/action/top", "/video/action/list").all { asked.contains(it) })
    }

    @Test
    fun noVideosShowTheEmptyState() {
        // no data files: every request fails, the page shows the code's empty message
        val shown = openVideoTab { it.contains("暂无数据～") }
        assertTrue(shown.toString(), shown.contains("暂无数据～") && "德比前瞻" !in shown)
    }
}
