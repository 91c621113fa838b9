/*
 * Opens the soccer odds tab with two companies, follows its edit button into OddsEditPage, ticks
 * one company and saves, then waits for the tab to reload. The stub keeps answering with both
 * books. So when the tab shows one company, that comes from the saved choice and not from a new
 * answer. The number of detail requests is taken before saving so the wait can tell the reload
 * from the first load.
 */
package com.cynoria.modules.match.detail

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.modules.R
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.NewMatchDetailPageOddSoccerFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.common.OddsEditPage
import com.cynoria.stubserver.StubBackend
import com.cynoria.stubserver.idleUntil
import com.cynoria.stubserver.showPage
import com.cynoria.stubserver.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The odds tab's edit button opens OddsEditPage; the saved choice is what the tab then lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OddsEditTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Every book has the same odds and return rates; only the id and name differ, so the checks go
     * by name.
     */
    private fun book(id: String, name: String) = """{"book_id":"$id","book_name":"$name","current_left":"1.90","current_middle":"3.30",
        "current_right":"4.10","current_return_rate":"92","initial_left":"2.00","initial_middle":"3.20","initial_right":"3.90",
        "initial_return_rate":"91","ovalue":"","ovalue0":""}"""

    @Test
    fun theSavedCompaniesAreTheOnesTheTabLists() {
        // book_count 2 is shown on screen as （共2家）.
        backend.answer("vapi/new-match/detail/zs/detail/new", """{"book_count":2,"book_list":[${book("3", "澳门")},${book("8", "威廉希尔")}]}""")
        val fragment = NewMatchDetailPageOddSoccerFragment().apply { bindMatchInfo(CommonTabModel(), "802", "1", null) }
        val host = showPage(fragment) { it.contains("威廉希尔") }
        assertTrue(texts(host.window.decorView).contains("（共2家）"))

        host.findViewById<View>(R.id.edit_tbn).performClick()
        // The edit click must have started an activity, and its intent is used to build the edit
        // page below.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(OddsEditPage::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(OddsEditPage::class.java, intent).setup().get()
        // With nothing saved yet no company is ticked (the books come from Gson without their default).
        assertEquals(listOf("[0]", "澳门", "威廉希尔"), texts(edit.window.decorView).filter { it == "[0]" || it == "澳门" || it == "威廉希尔" })
        // Ticking 澳门 chooses one company; saving closes the page and the tab reloads.
        edit.findViewById<RecyclerView>(R.id.chatContentRecycle).getChildAt(0).findViewById<View>(R.id.check_img).performClick()
        // checkCount shows the number of ticked companies in brackets: 1 after the single tick.
        assertEquals("[1]", edit.findViewById<TextView>(R.id.checkCount).text.toString())
        // This count is taken before saving, so a higher count later means the tab asked again.
        val loads = backend.server.requests().count { it.contains("/zs/detail/new") }
        edit.findViewById<View>(R.id.submit_btn).performClick()
        // Saving finishes the edit page.
        assertTrue(edit.isFinishing)

        // The wait needs both a new detail request and the new count on screen.
        idleUntil { backend.server.requests().count { it.contains("/zs/detail/new") } > loads && texts(host.window.decorView).contains("（共1家）") }
        val shown = texts(host.window.decorView)
        assertTrue(shown.toString(), shown.contains("（共1家）") && shown.contains("澳门") && !shown.contains("威廉希尔"))
    }
}
