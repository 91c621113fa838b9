package com.cynoria.modules.match.detail

import android.app.Application
import android.view.View
import android.widget.TextView
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.NewMatchDetailPageOddSoccerFragment
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.layOutAsPhone
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.tap
import com.cynoria.stubserver.texts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The soccer odds tab loads the match's European odds and lists the companies, with the draw;
 *  亚指's handicap lines show whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoccerOddsTabTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size, for the 亚指 line's width
    fun europeanOddsListTheCompanies() {
        backend.answer("vapi/new-match/detail/zs/detail/new", """{"book_count":2,"book_list":[
            {"book_id":"3","book_name":"澳门","current_left":"1.90","current_middle":"3.30","current_right":"4.10",
             "current_return_rate":"92","initial_left":"2.00","initial_middle":"3.20","initial_right":"3.90",
             "initial_return_rate":"91","ovalue":"半球/一球","ovalue0":"半球"},
            {"book_id":"8","book_name":"威廉希尔","current_left":"1.95","current_middle":"3.25","current_right":"4.00",
             "current_return_rate":"93","initial_left":"2.05","initial_middle":"3.10","initial_right":"3.80",
             "initial_return_rate":"92","ovalue":"","ovalue0":""}]}""")
        val fragment = NewMatchDetailPageOddSoccerFragment().apply { bindMatchInfo(CommonTabModel(), "801", "1", null) }
        val activity = showPage(fragment)
        var texts = emptyList<String>()
        idleUntil {
            texts = texts(activity.window.decorView)
            texts.contains("威廉希尔")
        }
        assertTrue(backend.server.requests().toString(), backend.server.requests().any {
            it.contains("/new-match/detail/zs/detail/new") && it.contains("match_id=801") && it.contains("type_id=2")
        })
        assertTrue(texts.toString(), texts.contains("澳门"))
        assertTrue(texts.toString(), texts.contains("威廉希尔"))
        // a football row has a draw: its column (澳门's 3.20 / 3.30) shows under 平
        assertTrue(texts.toString(), texts.containsAll(listOf("平", "3.20", "3.30")))
        // the kind switch sits above the list, which takes the rest of the page
        assertTrue(activity.findViewById<View>(R.id.matchDetailOddsSwitchLayout).bottom <= activity.findViewById<View>(R.id.matchDetailOddsList).top)

        // 亚指: 澳门's current line 半球/一球 shows whole in its cell at the phone's width
        val root = activity.window.decorView
        tap(root, "亚指")
        idleUntil { texts(root).contains("半球/一球") }
        layOutAsPhone(root)
        val line = found(root, "半球/一球") as TextView
        assertTrue(line.paint.measureText("半球/一球") <= line.width - line.totalPaddingLeft - line.totalPaddingRight)
    }

    /** The visible text view that shows exactly [text]. */
    private fun found(root: View, text: String): View = ArrayList<View>()
        .also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text == text && it.isShown }
}
