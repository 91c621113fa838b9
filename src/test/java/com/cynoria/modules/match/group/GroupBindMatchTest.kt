/*
 * Opens GroupBindMatchActivity against a stub backend whose football and basketball group lists
 * are answered in start. Each test taps a row's bind button and checks the button labels. It then
 * checks the id posted on the event_bind_match LiveEventBus channel once the activity is
 * destroyed. Match records are '^'-joined fields, each record followed by '!!'. The start config
 * saved in start supplies the list's filter tabs, and forgetConfig clears it after each test. rows
 * lays the RecyclerView out at phone size and maps each row's name text to its button text.
 */
package com.cynoria.modules.match.group

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.imageloader.FrescoInitializer
import com.cynoria.modules.R
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.main.service.model.StartConfigResp
import com.cynoria.modules.match.business.group.page.GroupBindMatchActivity
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The group master binds a match to the room: GroupBindMatchActivity lists the football matches of
 *  /new-match/football/group, the bound one marked 已添加; tapping 添加 on another moves the mark, and closing posts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupBindMatchTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Builds one football match as 67 '^'-joined fields, each '0' unless set below. matchId goes
     * to index 0, and home and away go to indexes 11 and 14. The first test finds the home name in
     * matchHostName.
     */
    private fun record(matchId: String, home: String, away: String): String {
        val f = MutableList(67) { "0" }
        f[0] = matchId; f[1] = "36"; f[2] = "1700000000"; f[4] = "0"; f[5] = "0"; f[6] = "0"; f[7] = "1"; f[8] = "0"
        f[11] = home; f[14] = away
        f[31] = "0"; f[32] = "0"; f[58] = "0"
        // Returns the record without a trailing separator. The caller appends '!!' after each
        // record, so two matches read record + '!!' + record + '!!'.
        return f.joinToString("^")
    }

    @Before
    fun start() {
        // The image loader is initialised before any page is built, in every test of this class.
        FrescoInitializer.getInstance().init(RuntimeEnvironment.getApplication(), "1.3.2")
        // the list's filter tabs come from the start config
        AppBaseInfoManager.getInstance().saveStartConfig(Gson().fromJson("""{"match_list_option_info":{"list":[
            {"type":"football","filter_list":[{"name":"全部","type":"all"}]},{"type":"basketball","filter_list":[{"name":"全部","type":"all"}]}]}}""",
            StartConfigResp::class.java))
        val info = "36^英超^EPL^1^1^英超^#ff0000^0^^3!!"
        val matches = record("m1", "阿森纳", "切尔西") + "!!" + record("m2", "利物浦", "埃弗顿") + "!!"
        backend.answer("api/new-match/football/group", """{"tournament_info":"$info","match_info":"$matches"}""")
        // The basketball record has 62 fields built inline, with its names at the same indexes 11
        // and 14. The second test reads the first name through matchLeftName.
        val basket = MutableList(62) { "0" }.apply { this[0] = "b1"; this[1] = "5"; this[2] = "1700000000"; this[7] = "1"; this[11] = "湖人"; this[14] = "勇士" }
        backend.answer("api/new-match/basketball/group", """{"tournament_info":"5^NBA^NBA^2^1^NBA^#0000ff^0^^3!!","match_info":"${basket.joinToString("^")}!!"}""")
    }

    /**
     * The start config is held by a singleton, so saving null after each test keeps one test's
     * filter tabs from reaching the next.
     */
    @After
    fun forgetConfig() = AppBaseInfoManager.getInstance().saveStartConfig(null)

    private fun rows(list: RecyclerView, name: Int = R.id.matchHostName): Map<String, String> {
        // A measure and layout pass at 1080x1920 gives the RecyclerView child views to read.
        // Without it there are no rows to map.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows without the name view are dropped. associate keeps the last row when two share a
        // name, so duplicates collapse into one entry.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(name) != null }
            .associate { it.findViewById<TextView>(name).text.toString() to it.findViewById<TextView>(R.id.groupMatchBindBtn).text.toString() }
    }

    @Test
    fun bindingAnotherMatchMovesTheMarkAndIsPostedOnClose() {
        var posted: Any? = null
        // observeForever needs no lifecycle, so the value posted while the activity is destroyed
        // is still caught.
        LiveEventBus.get<Any>("event_bind_match").observeForever { posted = it }
        // Passing matchId m2 marks m2 as already bound, which is why its home side 利物浦 starts as
        // 已添加.
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupBindMatchActivity::class.java)
            .putExtra("sportId", "1").putExtra("matchId", "m2").putExtra("groupBind", true).putExtra("inMatch", false)
        val controller = Robolectric.buildActivity(GroupBindMatchActivity::class.java, intent).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.simpleList)
        // Two rows means both records of the stubbed answer have been parsed and bound.
        idleUntil { rows(list).size == 2 }
        assertEquals(mapOf("阿森纳" to "添加", "利物浦" to "已添加"), rows(list))
        assertTrue(backend.server.requests().any { it.contains("/new-match/football/group") && it.contains("type=default") })

        val arsenal = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.matchHostName)?.text == "阿森纳" }
        // Tapping 添加 on 阿森纳 moves the mark. Only one row shows 已添加 at a time, as the next
        // assertion checks.
        arsenal.findViewById<View>(R.id.groupMatchBindBtn).performClick()
        idleUntil { rows(list)["阿森纳"] == "已添加" }
        assertEquals(mapOf("阿森纳" to "已添加", "利物浦" to "添加"), rows(list))

        // The bound id is posted only after pause, stop and destroy. The test then waits for the
        // event, and the expected id is m1, the newly chosen match.
        controller.pause().stop().destroy()
        idleUntil { posted != null }
        assertEquals("m1", posted)
    }

    @Test
    fun theBasketballTabBindsABasketballMatch() {
        var posted: Any? = null
        LiveEventBus.get<Any>("event_bind_match").observeForever { posted = it }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupBindMatchActivity::class.java)
            .putExtra("sportId", "2").putExtra("groupBind", true).putExtra("inMatch", false)
        val controller = Robolectric.buildActivity(GroupBindMatchActivity::class.java, intent).setup()
        // bindContainer holds one child per sport, each with its own simpleList. findViewById on
        // the activity returns the first list found depth-first, so the lists are collected and
        // the shown one is picked.
        val lists = (controller.get().findViewById<ViewGroup>(R.id.bindContainer)).let { c -> (0 until c.childCount).mapNotNull { c.getChildAt(it).findViewById<RecyclerView>(R.id.simpleList) } }
        val list = lists.first { it.isShown }
        // Finds the first bind button in the list, which is the single basketball row's.
        fun button() = list.findViewById<TextView>(R.id.groupMatchBindBtn)
        // Basketball rows carry their first name in matchLeftName rather than matchHostName.
        idleUntil { rows(list, R.id.matchLeftName).isNotEmpty() }
        assertEquals(mapOf("湖人" to "添加"), rows(list, R.id.matchLeftName))
        button().performClick()
        idleUntil { rows(list, R.id.matchLeftName)["湖人"] == "已添加" }
        assertEquals(mapOf("湖人" to "已添加"), rows(list, R.id.matchLeftName))
        controller.pause().stop().destroy()
        idleUntil { posted != null }
        assertEquals("b1", posted)
    }
}
