/*
 * Opens the expert and god ranking activities against stubbed endpoints and checks what they show
 * and which parameters they send. The expert tests start VExpertRankActivity from a host, build it
 * from the started intent and wait for the expert's name. They then inspect the filter bar and the
 * return-period container. Filter clicks go through findText, which finds the label, and then
 * climb to the filter's direct child. The god test reads each god-rank request's type through
 * type, expecting 0 before the champion click and 1 after it.
 */
package com.cynoria.modules.home

import android.app.Application
import android.view.View
import android.widget.TextView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.home.business.maintab.tabv.page.expert.VExpertRankActivity
import com.cynoria.modules.home.business.maintab.tabv.page.god.VGodRankActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.TestHost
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The expert ranking (filters and ranked experts) and the god ranking (its two lists). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpertRankTest {
    @get:Rule
    val backend = StubBackend()
    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = FrescoInitializer.getInstance().init(app, "1.3.2")

    @Test
    fun theExpertRankingShowsItsFiltersAndExperts() {
        // The base answer lists two filter entries, and their names are what the filter bar is
        // expected to show.
        backend.answer("api/dv/home/expert-wall/more/base", """{"list":[{"key":"hit_high_num","name":"连红榜"},{"key":"return_rate","name":"回报榜"}]}""")
        backend.answer("api/dv/home/expert-wall/more", """[{"wall_value":"8连红","user_info":{"uid":"e1","nick_name":"红单哥","follow_state":1}}]""")
        // The expert home's "more" link starts it with the wall's type.
        val from = Robolectric.buildActivity(TestHost::class.java).setup().get()
        // Starts the page from the host with hit_high_num as the wall key. The next started intent
        // is then used to build the page.
        VExpertRankActivity.start(from, "1", "hit_high_num", null)
        val page = Robolectric.buildActivity(VExpertRankActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { texts(page.window.decorView).contains("红单哥") }
        val shown = texts(page.window.decorView)
        // A follow_state of 1 is expected to show as 已关注, and wall_value as the expert's figure.
        assertTrue(shown.toString(), shown.containsAll(listOf("连红榜", "回报榜", "红单哥", "8连红", "已关注")))
        // The list request is matched by its path followed by a query or a space, so the longer
        // /more/base request is not picked.
        val list = backend.server.requests().first { it.contains("/dv/home/expert-wall/more?") || it.contains("/dv/home/expert-wall/more ") }
        // The list request must carry hit_high_num and must have no return_rate_type parameter.
        assertTrue(list, list.contains("hit_high_num") && !list.contains("return_rate_type"))
        // The period tabs belong to the return ranking only.
        assertEquals(View.GONE, page.findViewById<View>(com.cynoria.modules.R.id.vExpertReturnContainer).visibility)
        // isShown is false when the view or any of its ancestors is not visible, so this also
        // covers a hidden parent.
        assertTrue(!page.findViewById<View>(com.cynoria.modules.R.id.vExpertReturnTab).isShown)
    }

    /** Choosing 回报榜 shows its period tabs (近3天, 近7天, 近10场). */
    @Test
    fun theReturnRankingShowsItsPeriodTabs() {
        backend.answer("api/dv/home/expert-wall/more/base", """{"list":[{"key":"hit_high_num","name":"连红榜"},{"key":"return_rate","name":"回报榜"}]}""")
        backend.answer("api/dv/home/expert-wall/more", """[{"wall_value":"8连红","user_info":{"uid":"e1","nick_name":"红单哥"}}]""")
        val from = Robolectric.buildActivity(TestHost::class.java).setup().get()
        VExpertRankActivity.start(from, "1", "hit_high_num", null)
        val page = Robolectric.buildActivity(VExpertRankActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        idleUntil { texts(page.window.decorView).contains("回报榜") }
        val filter = page.findViewById<View>(com.cynoria.modules.R.id.vExpertRankLinearFilter)
        // Climbs from the 回报榜 label to the filter's direct child and clicks that item. If findText
        // returns null, the sequence is empty and first throws.
        generateSequence<View>(findText(filter, "回报榜")) { it.parent as? View }.first { it.parent === filter }.performClick()
        // Waits for any request mentioning return_rate before checking the container.
        idleUntil { backend.server.requests().any { it.contains("return_rate") } }
        assertEquals(View.VISIBLE, page.findViewById<View>(com.cynoria.modules.R.id.vExpertReturnContainer).visibility)
    }

    @Test
    fun theGodRankingSwitchesToTheChampionList() {
        backend.answer("api/dv/home/expert/god-rank", """[{"uid":"g1","nick_name":"大神阿福","max_high_num":"10"}]""")
        val page = Robolectric.buildActivity(VGodRankActivity::class.java).setup().get()
        idleUntil { texts(page.window.decorView).contains("大神阿福") }
        // A max_high_num of "10" is expected to show as 十连红, alongside the page's two list names.
        assertTrue(texts(page.window.decorView).containsAll(listOf("大神榜", "十连红", "冠军榜单")))
        // A lambda, so each call re-reads the request log.
        val ranks = { backend.server.requests().filter { it.contains("/dv/home/expert/god-rank") } }
        // Before any click, every god-rank request must send type 0.
        assertTrue(ranks().toString(), ranks().all { type(it) == "0" })

        val champion = page.findViewById<View>(com.cynoria.modules.R.id.vGodFilter).let { filter ->
            generateSequence<View>(findText(filter, "冠军榜单")) { it.parent as? View }.first { it.parent === filter }
        }
        champion.performClick()
        // Earlier type 0 requests stay in the log, so the check looks for any request with type 1
        // rather than the last one.
        idleUntil { ranks().any { type(it) == "1" } }
        assertTrue(ranks().toString(), ranks().any { type(it) == "1" })
    }

    /** The "type" parameter of a logged request, in a query, a form or a JSON body. */
    private fun type(request: String) = Regex("\\btype\\W{1,3}(\\w+)").find(request)?.groupValues?.get(1)

    /**
     * Depth-first search, in child order, for the first TextView whose whole text equals the given
     * text. Returns null when none matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
