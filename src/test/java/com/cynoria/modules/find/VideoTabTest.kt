/*
 * Drives the find tab's video page against a stubbed backend. Each test registers answers for the
 * recommend, top and list actions through write, opens the fragment with openVideoTab, and reads
 * the list's texts once a predicate on them holds. The first test also lays the page out at phone
 * size to compare screen boxes. The second loads a further page through the refresh layout. The
 * third registers nothing at all.
 */
package com.cynoria.modules.find

import android.app.Application
import android.graphics.Rect
import android.view.View
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.find.tabvideo.page.VideoTabFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The find tab's video page loads the recommended, top and listed videos and shows them; no data shows the code's empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoTabTest {
    @get:Rule
    val backend = StubBackend()

    @Before
    fun start() {
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
    }

    /**
     * Registers the JSON body for one video action under api/video/action/<name>. The paging test
     * relies on a second write to the same name replacing the answer for the next request.
     */
    private fun write(name: String, list: String) =
        backend.answer("api/video/action/$name", """$list""")

    /** The page's list, once its texts are [until]. */
    private fun openVideoTab(until: (List<String>) -> Boolean): View {
        // Shows the fragment, then waits until the predicate holds over the list's texts, so the
        // assertions that follow see the loaded rows rather than an empty list.
        val list = showPage(VideoTabFragment()).findViewById<View>(R.id.videoList)
        idleUntil { until(texts(list)) }
        return list
    }

    @Test
    fun showsTheRecommendedAndListedVideos() {
        write("recommend", """[{"article":{"title":"德比前瞻","price_discount":"0","visit_num":"120"},"user_info":{"nick_name":"老刘"}}]""")
        write("top", "[]")
        write("list", """[{"article":{"title":"英超夜话","price_discount":"8","visit_num":"30"},"user_info":{"nick_name":"小王"}}]""")
        val list = openVideoTab { it.contains("英超夜话") }
        val shown = texts(list)
        // A price_discount of "0" is expected to show as 免费 and one of "8" as 8元宝, next to the
        // visit count 120 and both author names. The shown texts are the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("德比前瞻", "免费", "120", "老刘", "英超夜话", "8元宝")))
        val asked = backend.server.requests().joinToString("\n")
        // The request log must include each of the three actions, in any order.
        assertTrue(asked, listOf("/video/action/recommend", "/video/action/top", "/video/action/list").all { asked.contains(it) })
        // the recommended video's white title lies over its cover, which is as wide as the card
        list.requestLayout()
        layOutAsPhone(list.rootView)
        // Screen rectangle of a view from its on-screen left and top plus its size. For example, a
        // view at (0, 200) measuring 1000×500 gives Rect(0, 200, 1000, 700).
        fun box(id: Int) = list.findViewById<View>(id).let { v ->
            IntArray(2).also { v.getLocationOnScreen(it) }.let { (x, y) -> Rect(x, y, x + v.width, y + v.height) }
        }
        val (cover, title) = box(R.id.videoCover) to box(R.id.videoRecTitle)
        // The title box must be non-empty and lie wholly inside the cover, and the cover must span
        // at least nine tenths of the list (972 px for a 1080 px list, by integer division).
        assertTrue("$title over $cover", !title.isEmpty && cover.contains(title) && cover.width() >= list.width * 9 / 10)
    }

    @Test
    fun theNextPageOfListedVideosTakesThePlaceOfTheShownOnes() {
        write("recommend", "[]")
        write("top", "[]")
        write("list", """[{"article":{"title":"英超夜话"},"user_info":{"nick_name":"小王"}}]""")
        val list = openVideoTab { it.contains("英超夜话") }
        val more = list.rootView.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Loading more starts only after the refresh layout is back in its None state, so
        // autoLoadMore begins from an idle layout.
        idleUntil { more.state == RefreshState.None }
        // The list answer is swapped before loading more, so the next page returns a different
        // title.
        write("list", """[{"article":{"title":"西甲速递"},"user_info":{"nick_name":"小李"}}]""")
        more.autoLoadMore()
        idleUntil { texts(list).contains("西甲速递") }
        // Only the two titles are kept. Exactly one 西甲速递 and no 英超夜话 means the new page replaced
        // the shown rows instead of being appended to them.
        assertEquals(listOf("西甲速递"), texts(list).filter { it == "英超夜话" || it == "西甲速递" })
    }

    @Test
    fun noVideosShowTheEmptyState() {
        // no data files: every request fails, the page shows the code's empty message
        val shown = texts(openVideoTab { it.contains("暂无数据～") })
        // Besides the empty message, no title from the other tests' data may appear.
        assertTrue(shown.toString(), shown.contains("暂无数据～") && "德比前瞻" !in shown)
    }
}
